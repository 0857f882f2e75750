/*
 * Fills all fifteen @BindView fields of SecurityFragment from the inflated view; ButterKnife.bind
 * in the fragment's createContentView finds this class by name and calls this constructor. Each
 * call looks up one id in the given view and casts it to the class passed as the last argument. It
 * throws if the view is missing or of another type, so the layout must contain every one of these
 * ids.
 */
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

import butterknife.internal.Utils;

import me.trojx.dancingnumber.DancingNumberView;

public class SecurityFragment_ViewBinding implements Unbinder {
	public SecurityFragment_ViewBinding(SecurityFragment target, View source) {
		// The quoted string only names the field in the exception message.
		target.mConnectButton = Utils.findRequiredViewAsType(source, R.id.mConnectButton, "field 'mConnectButton'", QMUIAlphaTextView.class);
		target.mNoConnectLayout = Utils.findRequiredViewAsType(source, R.id.mNoConnectLayout, "field 'mNoConnectLayout'", QMUILinearLayout.class);
		target.mSecurityCheckLayout = Utils.findRequiredViewAsType(source, R.id.mSecurityCheckLayout, "field 'mSecurityCheckLayout'", QMUILinearLayout.class);
		target.mSecurityProgressBar = Utils.findRequiredViewAsType(source, R.id.mSecurityProgressBar, "field 'mSecurityProgressBar'", QMUIProgressBar.class);
		target.mShareProgressBar = Utils.findRequiredViewAsType(source, R.id.mShareProgressBar, "field 'mShareProgressBar'", QMUIProgressBar.class);
		target.mRecheckButton = Utils.findRequiredViewAsType(source, R.id.mRecheckButton, "field 'mRecheckButton'", ImageView.class);
		target.mCheck = Utils.findRequiredViewAsType(source, R.id.mCheck, "field 'mCheck'", ImageView.class);
		target.mWifiName = Utils.findRequiredViewAsType(source, R.id.mWifiName, "field 'mWifiName'", TextView.class);
		target.mConnectionImage = Utils.findRequiredViewAsType(source, R.id.mConnectionImage, "field 'mConnectionImage'", ImageView.class);
		target.mSecurityImage = Utils.findRequiredViewAsType(source, R.id.mSecurityImage, "field 'mSecurityImage'", ImageView.class);
		target.mShareImage = Utils.findRequiredViewAsType(source, R.id.mShareImage, "field 'mShareImage'", ImageView.class);
		target.mEffect = Utils.findRequiredViewAsType(source, R.id.mEffect, "field 'mEffect'", ImageView.class);
		// The class argument has to match the field's declared type, here the DancingNumberView
		// and WaveView library classes.
		target.mWifiScore = Utils.findRequiredViewAsType(source, R.id.mWifiScore, "field 'mWifiScore'", DancingNumberView.class);
		target.mWaveView = Utils.findRequiredViewAsType(source, R.id.mWaveView, "field 'mWaveView'", WaveView.class);
		// mWifiState is assigned last, out of the field order; each lookup stands alone, so the
		// order does not matter.
		target.mWifiState = Utils.findRequiredViewAsType(source, R.id.mWifiState, "field 'mWifiState'", ImageView.class);
	}

    @Override
    public void unbind() {
    }
}
