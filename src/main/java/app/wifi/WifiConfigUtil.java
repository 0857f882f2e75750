/*
 * Reads and changes the platform's saved Wi-Fi configurations through WifiManager, matching
 * entries to a WifiNetworkInfo by exact SSID string equality. getOrAddNetworkId reuses a saved
 * entry with the same SSID, or builds one with createConfiguration and stores it with
 * addConfiguration. findNetworkId and removeNetwork scan the same list and act on the first match.
 * createConfiguration also records any given password in preferences, and sortAndFilter orders
 * scan results for display.
 */
package app.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.PrefsHelper;

public class WifiConfigUtil {

    /**
     * When a saved entry has an equal SSID, its id is returned and the password is not applied.
     * Otherwise the new entry's id is returned, which is -1 when addNetwork rejects it.
     */
    public static int getOrAddNetworkId(WifiManager wifiManager, WifiNetworkInfo network,
                                        String password) {
        for (WifiConfiguration wifiConfiguration : wifiManager.getConfiguredNetworks()) {
            if (wifiConfiguration.SSID.equals(network.getSsid())) {
                return wifiConfiguration.networkId;
            }
        }

        WifiConfiguration wifiConfig = createConfiguration(network, password);
        return addConfiguration(wifiManager, wifiConfig);
    }

    public static WifiConfiguration createConfiguration(WifiNetworkInfo network,
                                                        String password) {
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        // A null password builds a profile from the capability string alone, with empty keys. The
        // checks run in the order WEP, PSK, EAP. So "[WPA2-PSK-CCMP][ESS]" takes the PSK branch, a
        // string with both PSK and EAP also takes PSK, and "[ESS]" ends in the open branch.
        if (password == null) {

            wifiConfiguration.hiddenSSID = false;
            wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
            wifiConfiguration.SSID = network.getSsid();

            if (network.getCapabilities().contains("WEP")) {
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration
                        .KeyMgmt.NONE);
                wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration
                        .AuthAlgorithm.OPEN);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration
                        .GroupCipher.WEP104);
                wifiConfiguration.wepTxKeyIndex = 0;
                wifiConfiguration.wepKeys[0] = "";
            } else if (network.getCapabilities().contains("PSK")) {
                wifiConfiguration.preSharedKey = "";
            } else if (network.getCapabilities().contains("EAP")) {
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration
                        .KeyMgmt.WPA_EAP);
                wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration
                        .AuthAlgorithm.OPEN);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration
                        .PairwiseCipher.TKIP);
                wifiConfiguration.allowedProtocols.set(WifiConfiguration
                        .Protocol.WPA);
                wifiConfiguration.preSharedKey = "";
            } else {
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration
                        .KeyMgmt.NONE);
                wifiConfiguration.preSharedKey = null;
            }
        } else {
            // Remember the password per network name
            Map<String, String> map = PrefsHelper.getMap("MyPassword", "");
            // getMap can give null when nothing is stored yet, hence the fresh map.
            if (map == null) {
                map = new HashMap<>();
            }
            // The map is keyed by name(), not SSID; a second password for the same name overwrites
            // the first.
            map.put(network.name(), password);
            PrefsHelper.putMap("MyPassword", map);

            // Starts from empty allowed sets so that only the flags set below apply.
            wifiConfiguration.allowedAuthAlgorithms.clear();
            wifiConfiguration.allowedGroupCiphers.clear();
            wifiConfiguration.allowedKeyManagement.clear();
            wifiConfiguration.allowedPairwiseCiphers.clear();
            wifiConfiguration.allowedProtocols.clear();
            wifiConfiguration.SSID = network.getSsid();

            if (network.getCapabilities().contains("WEP")) {
                // The key is wrapped in double quotes, the form the platform takes for an ASCII
                // key, so abc123 is stored with surrounding quote characters.
                wifiConfiguration.wepKeys[0] = "\"" + password + "\"";
                wifiConfiguration.hiddenSSID = true;
                wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration
                        .AuthAlgorithm.SHARED);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration
                        .GroupCipher.CCMP);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration
                        .GroupCipher.TKIP);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration
                        .GroupCipher.WEP40);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration
                        .GroupCipher.WEP104);
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration
                        .KeyMgmt.NONE);
                wifiConfiguration.wepTxKeyIndex = 0;
            } else if (network.getCapabilities().contains("WPA")) {
                wifiConfiguration.hiddenSSID = true;
                wifiConfiguration.preSharedKey = "\"" + password + "\"";
                wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration
                        .AuthAlgorithm.OPEN);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration
                        .GroupCipher.TKIP);
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration
                        .KeyMgmt.WPA_PSK);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration
                        .PairwiseCipher.TKIP);
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration
                        .GroupCipher.CCMP);
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration
                        .PairwiseCipher.CCMP);
            } else {
                // Neither WEP nor WPA is advertised, so the entry gets no key management and an
                // empty first WEP key.
                wifiConfiguration.wepKeys[0] = "";
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration
                        .KeyMgmt.NONE);
                wifiConfiguration.wepTxKeyIndex = 0;
            }
        }
        return wifiConfiguration;
    }

    public static boolean removeNetwork(WifiManager wifiManager, WifiNetworkInfo network) {

        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration conf : configurations) {
            if (conf.SSID.equals(network.getSsid())) {
                // Only the first match is removed; later entries with the same SSID stay.
                boolean removeStatus = wifiManager.removeNetwork(conf.networkId);
                boolean saveStatus = wifiManager.saveConfiguration();

                // Both calls have already run, so & just requires both to succeed; when nothing
                // matches, the method returns false.
                return removeStatus & saveStatus;
            }
        }
        return false;
    }

    public static int findNetworkId(WifiManager wifiManager, WifiNetworkInfo network) {
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration configuration : configurations) {
            if (configuration.SSID.equals(network.getSsid())) {
                return configuration.networkId;
            }
        }
        // -1 when no saved entry has this SSID.
        return -1;
    }

    // Strongest signal first, the connected network on top, duplicates dropped
    public static List<WifiNetworkInfo> sortAndFilter(List<WifiNetworkInfo> list) {
        // Sorts the caller's list in place, highest level first. For lhs -70 and rhs -40 the
        // comparator gives -40 - (-70) = 30, which is positive, so -40 comes first.
        Collections.sort(list, new Comparator<WifiNetworkInfo>() {
            @Override
            public int compare(WifiNetworkInfo lhs, WifiNetworkInfo rhs) {
                return rhs.getLevel() - lhs.getLevel();
            }
        });
        List<WifiNetworkInfo> newList = new ArrayList<>();
        for (WifiNetworkInfo network : list) {
            // contains uses WifiNetworkInfo equals, so the implementing class decides what counts
            // as a duplicate; the first and strongest copy is kept.
            if (!newList.contains(network)) {
                if (network.isConnected()) {
                    // A connected network goes to index 0; if several are connected, the last one
                    // seen ends up on top.
                    newList.add(0, network);
                } else {
                    newList.add(network);
                }
            }
        }

        return newList;
    }

    public static int addConfiguration(WifiManager wifiManager, WifiConfiguration wifiConfiguration) {
        // The result of saveConfiguration is ignored; the returned id is the one from addNetwork,
        // which is -1 on failure.
        int networkId = wifiManager.addNetwork(wifiConfiguration);
        wifiManager.saveConfiguration();
        return networkId;
    }
}
