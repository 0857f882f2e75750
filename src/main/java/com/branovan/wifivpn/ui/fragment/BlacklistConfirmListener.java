/*
 * Handles the confirm button of the blacklist dialog. It appends the chosen SSID to the list
 * stored under "blacklist", disconnects from that network, starts a new scan and closes the
 * dialog.
 */
package com.branovan.wifivpn.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import app.util.PrefsHelper;
import app.wifi.WifiControllerImpl;
import app.wifi.WifiNetworkInfo;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class BlacklistConfirmListener implements QMUIDialogAction.ActionListener {

    public final WifiMenuClickListener menuListener;
    public final String ssid;
    public final WifiNetworkInfo network;

    public BlacklistConfirmListener(WifiMenuClickListener menuListener, String ssid, WifiNetworkInfo network) {
        this.menuListener = menuListener;
        this.ssid = ssid;
        this.network = network;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        List<String> blacklist = PrefsHelper.getList("blacklist", "");
        // A null or empty stored list is replaced by a new ArrayList so the add below has a list
        // to use. Nothing checks for duplicates, so confirming the same SSID twice stores it
        // twice.
        if (blacklist == null || blacklist.size() <= 0) {
            blacklist = new ArrayList<>();
        }
        blacklist.add(ssid);
        PrefsHelper.putList("blacklist", blacklist);
        WifiControllerImpl.getInstance(menuListener.itemListener.fragment.x()).disconnect(network);
        WifiControllerImpl.getInstance(menuListener.itemListener.fragment.x()).startScan();
        dialog.dismiss();
    }
}
