package com.branovan.wifivpn.manager.wifimanager;

/**
 * The Wi-Fi radio's state, as WifiManager reports it.
 */
public enum State {
    /**
     * UNKNOWN covers any state value outside the four named ones.
     */
    DISABLING, DISABLED, ENABLING, ENABLED, UNKNOWN
}
