/*
 * Wraps one scan result, with its matching saved configuration if any, as a WifiNetworkInfo.
 * Security and description come from substrings of the capabilities text. The SSID is given both
 * quoted, by getSsid, and raw, by name. Equality and hashing use the raw SSID only, and merge
 * keeps the stronger of two entries.
 */
package com.branovan.wifivpn.manager.wifimanager;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import app.wifi.WifiNetworkInfo;

/**
 * A network from a scan result, with its saved configuration (if any) and whether it is the
 * current connection. Two networks are equal when their SSIDs are.
 */
public class WifiNetwork implements WifiNetworkInfo {
    private final ScanResult result;
    private final WifiConfiguration configuration;
    private final boolean connected;

    public WifiNetwork(ScanResult result, WifiConfiguration configuration, boolean connected) {
        this.result = result;
        this.configuration = configuration;
        this.connected = connected;
    }

    @Override
    public String getBssid() {
        return result.BSSID;
    }

    @Override
    public String getDescription() {
        // Secure networks show their raw capabilities text. Open networks show "Open".
        return isSecure() ? result.capabilities : "Open";
    }

    @Override
    public int getLevel() {
        return result.level;
    }

    @Override
    public String getSsid() {
        // Quoted the way WifiConfiguration stores SSIDs, so Home becomes "Home".
        return "\"" + result.SSID + "\"";
    }

    @Override
    public String getCapabilities() {
        // Null capabilities become "", so the contains checks in isSecure never see null.
        return result.capabilities == null ? "" : result.capabilities;
    }

    @Override
    public boolean isSecure() {
        String capabilities = getCapabilities();
        // A substring match: "[WPA2-PSK-CCMP][ESS]" contains "WPA" and is secure, while "[ESS]" is
        // open.
        return capabilities.contains("WEP") || capabilities.contains("WPA")
                || capabilities.contains("PSK") || capabilities.contains("EAP");
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isHidden() {
        // Hidden only when a saved configuration exists and marks its SSID hidden. An unsaved
        // network is never hidden here.
        return configuration != null && configuration.hiddenSSID;
    }

    @Override
    public WifiNetworkInfo merge(WifiNetworkInfo network) {
        // Keeps the stronger signal. Between levels -30 and -60, the -30 network is kept, and a
        // tie keeps this one.
        return network.getLevel() > getLevel() ? network : this;
    }

    @Override
    public String name() {
        return result.SSID;
    }

    @Override
    public boolean equals(Object o) {
        // Compares raw SSIDs with any WifiNetworkInfo, so two access points with the same name are
        // equal. hashCode uses the same name to stay consistent.
        return o instanceof WifiNetworkInfo && name().equals(((WifiNetworkInfo) o).name());
    }

    @Override
    public int hashCode() {
        return name().hashCode();
    }
}
