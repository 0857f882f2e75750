/*
 * Callback that receives a new State value from the Wi-Fi manager.
 */
package app.wifi;

import com.branovan.wifivpn.manager.wifimanager.State;

public interface WifiStateListener {
    void onStateChanged(State state);
}
