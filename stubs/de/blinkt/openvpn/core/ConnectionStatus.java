// Stand-in for the VPN engine (ics-openvpn, not served): the connection levels that VpnStatus reports.
package de.blinkt.openvpn.core;

/**
 * Lacks LEVEL_AUTH_FAILED and other ics-openvpn levels.
 */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NOTCONNECTED,
    LEVEL_START,
    LEVEL_WAITING_FOR_USER_INPUT
}
