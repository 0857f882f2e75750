/*
 * Registers one receiver on the application context for four Wi-Fi broadcasts and turns them into
 * listener calls. Radio-state broadcasts are mapped to State. Network-state and supplicant
 * broadcasts are mapped to ConnectState. Scan results, and each completed connection, rebuild the
 * network list in refreshNetworks. The rebuilt list replaces networks and is sent to the list
 * listeners. Every notification walks a copy of its listener list, so a listener may add or remove
 * listeners during the call.
 */
package com.branovan.wifivpn.manager.wifimanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.PrefsHelper;
import app.wifi.ConnectStateListener;
import app.wifi.NetworkListListener;
import app.wifi.WifiConfigUtil;
import app.wifi.WifiController;
import app.wifi.WifiNetworkInfo;
import app.wifi.WifiStateListener;

/**
 * Turns the Wi-Fi broadcasts into listener calls: the radio's state, connection states and the
 * network list, which is rebuilt from the scan results with the saved networks and the current
 * connection, blacklisted SSIDs left out.
 */
public abstract class BaseWifiManager implements WifiController {
    protected final Context context;
    protected final WifiManager wifiManager;
    /**
     * Replaced as a whole on each refresh, never edited in place. Holders of an earlier list keep
     * the old snapshot.
     */
    protected List<WifiNetworkInfo> networks = new ArrayList<>();

    private final List<WifiStateListener> stateListeners = new ArrayList<>();
    private final List<ConnectStateListener> connectStateListeners = new ArrayList<>();
    private final List<NetworkListListener> networkListListeners = new ArrayList<>();

    /**
     * Dispatches on the intent action. Any other action, or a supplicant change that is not an
     * authentication error, is ignored.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                notifyState(toState(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)));
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                refreshNetworks();
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // A broadcast without network info is ignored.
                if (info != null) onNetworkState(info.getDetailedState());
            } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)
                    && intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {
                notifyConnectState(ConnectState.WRONG);
            }
        }
    };

    public BaseWifiManager(Context context) {
        // Uses the application context, and registers in the constructor, so events reach
        // listeners as soon as the object exists.
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        this.context.registerReceiver(receiver, filter);
    }

    /**
     * Maps the radio-state codes one to one. A missing extra falls back to WIFI_STATE_UNKNOWN, and
     * any unlisted code becomes UNKNOWN.
     */
    private static State toState(int wifiState) {
        switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLING:
                return State.DISABLING;
            case WifiManager.WIFI_STATE_DISABLED:
                return State.DISABLED;
            case WifiManager.WIFI_STATE_ENABLING:
                return State.ENABLING;
            case WifiManager.WIFI_STATE_ENABLED:
                return State.ENABLED;
            default:
                return State.UNKNOWN;
        }
    }

    /**
     * The three setup phases all report CONNECTING. Detailed states not listed, such as SCANNING
     * or IDLE, produce no call.
     */
    private void onNetworkState(NetworkInfo.DetailedState detailedState) {
        switch (detailedState) {
            case CONNECTING:
            case AUTHENTICATING:
            case OBTAINING_IPADDR:
                notifyConnectState(ConnectState.CONNECTING);
                break;
            case CONNECTED:
                // The list is rebuilt before CONNECTED is reported, so list listeners already see
                // the connected flag when connect-state listeners run.
                refreshNetworks();
                notifyConnectState(ConnectState.CONNECTED);
                break;
            case DISCONNECTED:
                notifyConnectState(ConnectState.DISCONNECTED);
                break;
            case FAILED:
                notifyConnectState(ConnectState.UNKNOWN);
                break;
            default:
                break;
        }
    }

    /** Rebuilds the network list from the last scan and tells the list listeners. */
    public void refreshNetworks() {
        List<ScanResult> results = wifiManager.getScanResults();
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        WifiInfo connection = wifiManager.getConnectionInfo();
        // The blacklist is a JSON list under "blacklist". getList gives null when nothing is
        // stored, hence the null check below.
        List<String> blacklist = PrefsHelper.getList("blacklist", "");
        List<WifiNetworkInfo> list = new ArrayList<>();
        for (ScanResult result : results) {
            // Scan results with a blank SSID are skipped. Blacklisted names are matched against
            // the raw, unquoted SSID.
            if (TextUtils.isEmpty(result.SSID) || (blacklist != null && blacklist.contains(result.SSID))) {
                continue;
            }
            // WifiConfiguration and WifiInfo report SSIDs wrapped in double quotes, so the scan's
            // Home is compared as "Home".
            String ssid = "\"" + result.SSID + "\"";
            WifiConfiguration saved = null;
            for (WifiConfiguration configuration : configurations) {
                // There is no break, so when several saved configurations share the SSID, the last
                // one wins.
                if (ssid.equals(configuration.SSID)) saved = configuration;
            }
            boolean connected = connection != null && ssid.equals(connection.getSSID());
            list.add(new WifiNetwork(result, saved, connected));
        }
        // The list goes through WifiConfigUtil.sortAndFilter before it is stored and sent to
        // listeners.
        networks = WifiConfigUtil.sortAndFilter(list);
        for (NetworkListListener listener : new ArrayList<>(networkListListeners)) {
            listener.onNetworksChanged(networks);
        }
    }

    private void notifyState(State state) {
        for (WifiStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onStateChanged(state);
        }
    }

    private void notifyConnectState(ConnectState state) {
        for (ConnectStateListener listener : new ArrayList<>(connectStateListeners)) {
            listener.onConnectStateChanged(state);
        }
    }

    @Override
    public void addStateListener(WifiStateListener listener) {
        // Duplicates are kept, so adding the same listener twice gives two calls per event. Each
        // remove drops one occurrence.
        stateListeners.add(listener);
    }

    @Override
    public void addConnectStateListener(ConnectStateListener listener) {
        connectStateListeners.add(listener);
    }

    @Override
    public void addNetworkListListener(NetworkListListener listener) {
        networkListListeners.add(listener);
    }

    @Override
    public void removeStateListener(WifiStateListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public void removeConnectStateListener(ConnectStateListener listener) {
        connectStateListeners.remove(listener);
    }

    @Override
    public void removeNetworkListListener(NetworkListListener listener) {
        networkListListeners.remove(listener);
    }
}
