/*
 * Assigns VpnListFragment's back button, top bar, RecyclerView and ad container from the inflated
 * view when ButterKnife.bind runs this constructor. Each id must resolve to the stated type, or
 * the lookup throws.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.branovan.wifivpn.R;

import butterknife.internal.Utils;

public class VpnListFragment_ViewBinding implements Unbinder {
    public VpnListFragment_ViewBinding(VpnListFragment vpnListFragment, View view) {
        vpnListFragment.mBackButton = Utils.findRequiredViewAsType(view, R.id.mBackButton, "field 'mBackButton'", QMUIAlphaImageButton.class);
        vpnListFragment.mTopBar = Utils.findRequiredViewAsType(view, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
        vpnListFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The ad container comes from the id vplist_adbg, not from an id that matches the field
        // name.
        vpnListFragment.m_adBg = Utils.findRequiredViewAsType(view,R.id.vplist_adbg, "field 'm_adBg'",FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
