/*
 * Process-wide WifiController built on BaseWifiManager, which supplies the wifiManager handle, the
 * networks list and the listener methods this class relies on. The connection methods hand
 * configuration work to WifiConfigUtil and then ask WifiManager to enable the resulting network
 * id. forget also refreshes the inherited network list after removing the entry.
 */
package app.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;

import com.branovan.wifivpn.manager.wifimanager.BaseWifiManager;

import java.util.List;

public class WifiControllerImpl extends BaseWifiManager {
    public static WifiControllerImpl instance;

    public WifiControllerImpl(Context context) {
        super(context);
    }

    /**
     * Lazily creates the single instance; only the context passed on the first call is used, and
     * later ones are ignored.
     */
    public static WifiController getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiControllerImpl.class) {
                if (instance == null) {
                    instance = new WifiControllerImpl(context);
                }
            }
        }
        return instance;
    }

    @Override
    public WifiNetworkInfo getConnectedNetwork() {
        // Reads the inherited list, so the answer is only as current as the last refresh; returns
        // null when no entry is connected.
        for (WifiNetworkInfo info : networks) {
            if (info.isConnected()) return info;
        }
        return null;
    }

    @Override
    public void startScan() {
        wifiManager.startScan();
    }

    @Override
    public void disableWifi() {
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }

    @Override
    public boolean connect(WifiNetworkInfo network) {
        // A null password means a saved entry is reused when present; otherwise a keyless profile
        // built from the capabilities is added.
        int networkId = WifiConfigUtil.getOrAddNetworkId(wifiManager, network, null);

        return wifiManager.enableNetwork(networkId, true);
    }

    @Override
    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    @Override
    public void enableWifi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    @Override
    public boolean connectOpen(WifiNetworkInfo network) {
        // Returns true early when the current connection already reports this SSID, without
        // touching the saved configurations.
        if (wifiManager.getConnectionInfo() != null && network.getSsid().equals(
                wifiManager.getConnectionInfo().getSSID())) {
            return true;
        }

        wifiManager.getConfiguredNetworks();
        WifiConfiguration conf = WifiConfigUtil.createConfiguration(network, null);
        // Unlike connect, this adds a new configuration every time instead of reusing a saved one.
        int networkId = WifiConfigUtil.addConfiguration(wifiManager,conf);

        return wifiManager.enableNetwork(networkId, true);
    }

    @Override
    public boolean forget(WifiNetworkInfo network) {
        boolean result = WifiConfigUtil.removeNetwork(wifiManager, network);
        refreshNetworks();
        return result;
    }

    @Override
    public boolean disconnect(WifiNetworkInfo network) {
        int networkId = WifiConfigUtil.findNetworkId(wifiManager, network);

        // When no saved entry matches, the -1 from findNetworkId is passed to disableNetwork as
        // is.
        return wifiManager.disableNetwork(networkId);
    }

    @Override
    public boolean connectWithPassword(WifiNetworkInfo network, String password) {
        if (wifiManager.getConnectionInfo() != null && network.getSsid().equals(
                wifiManager.getConnectionInfo().getSSID())) {
            return true;
        }

        // A saved entry for this SSID is reused as is; the password only goes into a newly created
        // entry.
        int networkId = WifiConfigUtil.getOrAddNetworkId(wifiManager, network, password);
        return wifiManager.enableNetwork(networkId, true);
    }

    @Override
    public List<WifiNetworkInfo> getNetworks() {
        // Returns the inherited list itself, not a copy.
        return networks;
    }
}
