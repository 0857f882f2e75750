/*
 * Assigns WifiListFragment's group list, top bar layout, scan and open buttons, no-Wi-Fi layout
 * and scroll view from the inflated root when ButterKnife.bind runs this constructor. Each id must
 * resolve to a view of the stated type, otherwise findRequiredViewAsType throws and later fields
 * stay unset.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.branovan.wifivpn.R;

import butterknife.internal.Utils;

public class WifiListFragment_ViewBinding implements Unbinder {
    public WifiListFragment_ViewBinding(WifiListFragment wifiListFragment, View view) {
        wifiListFragment.mGroupListView = Utils.findRequiredViewAsType(view, R.id.mGroupListView, "field 'mGroupListView'", QMUIGroupListView.class);
        // Unlike the other screens, this top bar is bound as a QMUITopBarLayout, so the layout
        // must use that type under mTopBar.
        wifiListFragment.mTopBar = Utils.findRequiredViewAsType(view, R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
        wifiListFragment.mScanButton = Utils.findRequiredViewAsType(view, R.id.mScanButton, "field 'mScanButton'", QMUIAlphaImageButton.class);
        wifiListFragment.mOpenButton = Utils.findRequiredViewAsType(view, R.id.mOpenButton, "field 'mOpenButton'", QMUIRoundButton.class);
        wifiListFragment.mNoWifiLayout = Utils.findRequiredViewAsType(view, R.id.mNoWifiLayout, "field 'mNoWifiLayout'", QMUILinearLayout.class);
        wifiListFragment.mScrollView = Utils.findRequiredViewAsType(view, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    }

    /**
     * Empty, so the fragment's six view fields are not released by unbind.
     */
    @Override
    public void unbind() {
    }
}
