/*
 * Copies the post-connect screen's views into the fragment's public fields. ButterKnife.bind(this,
 * view) finds this class by its _ViewBinding name and calls this constructor with the inflated
 * root. Each id must match a view of the stated type, or findRequiredViewAsType throws and the
 * remaining fields stay unset.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.branovan.wifivpn.R;

import butterknife.internal.Utils;

public class VpnConnectSuccessFragment_ViewBinding implements Unbinder {
    public VpnConnectSuccessFragment_ViewBinding(VpnConnectSuccessFragment vpnConnectSuccessFragment, View view) {
        vpnConnectSuccessFragment.mBackButton = Utils.findRequiredViewAsType(view, R.id.mBackButton, "field 'mBackButton'", QMUIAlphaImageButton.class);
        vpnConnectSuccessFragment.mTopBar = Utils.findRequiredViewAsType(view, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
        vpnConnectSuccessFragment.mCountryIcon = Utils.findRequiredViewAsType(view, R.id.mCountryIcon, "field 'mCountryIcon'", ImageView.class);
        vpnConnectSuccessFragment.mCountryName = Utils.findRequiredViewAsType(view, R.id.mCountryName, "field 'mCountryName'", TextView.class);
        vpnConnectSuccessFragment.mDownload = Utils.findRequiredViewAsType(view, R.id.mDownload, "field 'mDownload'", TextView.class);
        vpnConnectSuccessFragment.mUpload = Utils.findRequiredViewAsType(view, R.id.mUpload, "field 'mUpload'", TextView.class);
        // The ad container is bound from the id vpsuc_adbg, whose name differs from the field name
        // m_adBg.
        vpnConnectSuccessFragment.m_adBg = Utils.findRequiredViewAsType(view,R.id.vpsuc_adbg, "field 'm_adBg'",FrameLayout.class);
    }

    /**
     * Nothing is cleared here, so the fragment keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
