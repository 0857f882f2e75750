/*
 * Callback notified with the new ConnectState when the connection changes.
 */
package app.wifi;

import com.branovan.wifivpn.manager.wifimanager.ConnectState;

public interface ConnectStateListener {
    void onConnectStateChanged(ConnectState state);
}
