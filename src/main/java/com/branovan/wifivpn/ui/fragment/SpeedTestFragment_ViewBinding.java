/*
 * Fills SpeedTestFragment's three @BindView fields when ButterKnife.bind runs in its
 * createContentView, casting each view found by id and throwing if one is missing.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.branovan.wifivpn.R;

import butterknife.internal.Utils;

public class SpeedTestFragment_ViewBinding implements Unbinder {
	public SpeedTestFragment_ViewBinding(SpeedTestFragment target, View source) {
		target.mWifiName = Utils.findRequiredViewAsType(source, R.id.mWifiName, "field 'mWifiName'", TextView.class);
		target.mAverage = Utils.findRequiredViewAsType(source, R.id.mAverage, "field 'mAverage'", TextView.class);
		target.mResult = Utils.findRequiredViewAsType(source, R.id.mResult, "field 'mResult'", ImageView.class);
	}

    @Override
    public void unbind() {
    }
}
