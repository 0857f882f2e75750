/*
 * Fills the VPN screen fragment's fields from the inflated layout: the connect button, two state
 * labels, country icon and name, the server list button and the Lottie animation. ButterKnife.bind
 * finds this class by name and runs the constructor. Any id that is missing or holds another view
 * type makes findRequiredViewAsType throw.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.branovan.wifivpn.R;

import butterknife.internal.Utils;

public class VpnFragment_ViewBinding implements Unbinder {
    public VpnFragment_ViewBinding(VpnFragment vpnFragment, View view) {
        vpnFragment.mConnectButton = Utils.findRequiredViewAsType(view, R.id.mConnectButton, "field 'mConnectButton'", QMUIAlphaImageButton.class);
        vpnFragment.mButtonState = Utils.findRequiredViewAsType(view, R.id.mButtonState, "field 'mButtonState'", TextView.class);
        vpnFragment.mConnectState = Utils.findRequiredViewAsType(view, R.id.mConnectState, "field 'mConnectState'", TextView.class);
        vpnFragment.mCountryIcon = Utils.findRequiredViewAsType(view, R.id.mCountryIcon, "field 'mCountryIcon'", ImageView.class);
        vpnFragment.mCountryName = Utils.findRequiredViewAsType(view, R.id.mCountryName, "field 'mCountryName'", TextView.class);
        vpnFragment.mVpnListButton = Utils.findRequiredViewAsType(view, R.id.mVpnListButton, "field 'mVpnListButton'", QMUIAlphaImageButton.class);
        vpnFragment.mAnimationView = Utils.findRequiredViewAsType(view, R.id.mAnimationView, "field 'mAnimationView'", LottieAnimationView.class);
    }

    /**
     * Empty, so calling unbind leaves all seven fields pointing at their views.
     */
    @Override
    public void unbind() {
    }
}
