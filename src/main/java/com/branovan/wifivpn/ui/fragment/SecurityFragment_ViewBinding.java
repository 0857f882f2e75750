package com.branovan.wifivpn.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gelitenight.waveview.library.WaveView;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.branovan.wifivpn.R;

import f.b.c;

import me.trojx.dancingnumber.DancingNumberView;

/**
 * Fills each bound field from the inflated view by its id. Each id must be present in the
 * fragment_security layout and match the declared view type, including mWifiState and mWaveView,
 * which are bound last.
 */
public class SecurityFragment_ViewBinding implements Unbinder {
	public SecurityFragment_ViewBinding(SecurityFragment target, View source) {
		target.mConnectButton = c.c(source, R.id.mConnectButton, "field 'mConnectButton'", QMUIAlphaTextView.class);
		target.mNoConnectLayout = c.c(source, R.id.mNoConnectLayout, "field 'mNoConnectLayout'", QMUILinearLayout.class);
		target.mSecurityCheckLayout = c.c(source, R.id.mSecurityCheckLayout, "field 'mSecurityCheckLayout'", QMUILinearLayout.class);
		target.mSecurityProgressBar = c.c(source, R.id.mSecurityProgressBar, "field 'mSecurityProgressBar'", QMUIProgressBar.class);
		target.mShareProgressBar = c.c(source, R.id.mShareProgressBar, "field 'mShareProgressBar'", QMUIProgressBar.class);
		target.mRecheckButton = c.c(source, R.id.mRecheckButton, "field 'mRecheckButton'", ImageView.class);
		target.mCheck = c.c(source, R.id.mCheck, "field 'mCheck'", ImageView.class);
		target.mWifiName = c.c(source, R.id.mWifiName, "field 'mWifiName'", TextView.class);
		target.mConnectionImage = c.c(source, R.id.mConnectionImage, "field 'mConnectionImage'", ImageView.class);
		target.mSecurityImage = c.c(source, R.id.mSecurityImage, "field 'mSecurityImage'", ImageView.class);
		target.mShareImage = c.c(source, R.id.mShareImage, "field 'mShareImage'", ImageView.class);
		target.mEffect = c.c(source, R.id.mEffect, "field 'mEffect'", ImageView.class);
		target.mWifiScore = c.c(source, R.id.mWifiScore, "field 'mWifiScore'", DancingNumberView.class);
		target.mWaveView = c.c(source, R.id.mWaveView, "field 'mWaveView'", WaveView.class);
		target.mWifiState = c.c(source, R.id.mWifiState, "field 'mWifiState'", ImageView.class);
	}
}
