/*
 * Contract for a Wi-Fi controller: turning Wi-Fi on and off, scanning, connecting with or without
 * a password, disconnecting and forgetting networks, and reading the current network list. It also
 * registers listeners for state, connection-state and network-list changes.
 */
package app.wifi;

import java.util.List;

public interface WifiController {
    boolean isWifiEnabled();
    void enableWifi();
    void disableWifi();
    void startScan();

    boolean connect(WifiNetworkInfo wifiInfo);
    boolean connectWithPassword(WifiNetworkInfo wifiInfo, String password);
    boolean connectOpen(WifiNetworkInfo wifiInfo);
    boolean disconnect(WifiNetworkInfo network);
    boolean forget(WifiNetworkInfo wifiInfo);

    WifiNetworkInfo getConnectedNetwork();
    List<WifiNetworkInfo> getNetworks();

    void addStateListener(WifiStateListener listener);
    void addConnectStateListener(ConnectStateListener listener);
    void addNetworkListListener(NetworkListListener listener);

    void removeStateListener(WifiStateListener listener);
    void removeConnectStateListener(ConnectStateListener listener);
    void removeNetworkListListener(NetworkListListener listener);
}
