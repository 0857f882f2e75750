/*
 * Callback that receives the updated list of WifiNetworkInfo entries.
 */
package app.wifi;

import java.util.List;

public interface NetworkListListener {
    void onNetworksChanged(List<WifiNetworkInfo> networks);
}
