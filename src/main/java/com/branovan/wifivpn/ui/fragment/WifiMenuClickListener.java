/*
 * Dispatches the four buttons of the connected-network popup using the integer tag
 * WifiItemMenuListener set on each, acting on freeWifiList at the stored position. Share opens the
 * fragment's share dialog. Disconnect and forget call the controller and then start a scan.
 * Blacklist opens a confirmation whose confirm button is handled by BlacklistConfirmListener.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;

import com.branovan.wifivpn.R;

import app.util.DialogHelper;
import app.wifi.WifiControllerImpl;
import app.wifi.WifiNetworkInfo;

import com.qmuiteam.qmui.widget.popup.QMUIPopup;

public class WifiMenuClickListener implements View.OnClickListener {
    public final WifiItemMenuListener itemListener;
    public final QMUIPopup popup;

    public WifiMenuClickListener(WifiItemMenuListener itemListener, QMUIPopup popup) {
        this.itemListener = itemListener;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer. An untagged view returns null, and unboxing it throws
        // NullPointerException.
        switch ((int)view.getTag()) {
            case 0: // WiFi paylaş
                WifiListFragment.launchShareDialog((WifiListFragment)itemListener.fragment, itemListener.fragment.freeWifiList.get(itemListener.position).name());
                break;
            case 1: // Bağlantıyı kes
                WifiControllerImpl.getInstance(itemListener.fragment.x()).disconnect(itemListener.fragment.freeWifiList.get(itemListener.position));
                WifiControllerImpl.getInstance(itemListener.fragment.x()).startScan();
                break;
            case 2: // Unut
                WifiControllerImpl.getInstance(itemListener.fragment.x()).forget(itemListener.fragment.freeWifiList.get(itemListener.position));
                WifiControllerImpl.getInstance(itemListener.fragment.x()).startScan();
                break;
            case 3: // Kara liste
                final String ssid = itemListener.fragment.freeWifiList.get(itemListener.position).name();
                final WifiNetworkInfo network = itemListener.fragment.freeWifiList.get(itemListener.position);

                // Nothing is stored at this point; the SSID is added to the blacklist only when
                // the user confirms.
                DialogHelper.showConfirm(itemListener.fragment.x(), "Add " + ssid + " to blacklist?", itemListener.fragment.N(R.string.blacklist_delete_content), itemListener.fragment.N(R.string.blacklist_add_blacklist), new BlacklistConfirmListener(this, ssid, network));

                break;
                default:
                    break;
        }

        // Runs after every case, including the default case, so the popup closes whichever button
        // was pressed.
        popup.dismiss();
    }
}
