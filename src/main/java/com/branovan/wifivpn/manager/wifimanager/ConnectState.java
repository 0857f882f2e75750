package com.branovan.wifivpn.manager.wifimanager;

/**
 * A connection attempt's state; WRONG is an authentication error (a wrong password).
 */
public enum ConnectState {
    /**
     * UNKNOWN is also sent when a connection attempt fails.
     */
    UNKNOWN, DISCONNECTED, CONNECTING, CONNECTED, WRONG
}
