/*
 * Fills the four @BindView fields of SmartWifiFragment, called through ButterKnife.bind in its
 * createContentView. Each lookup casts the view with the given id to the field's type and throws
 * when the layout lacks it.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gelitenight.waveview.library.WaveView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.branovan.wifivpn.R;

import butterknife.internal.Utils;

public class SmartWifiFragment_ViewBinding implements Unbinder {
	public SmartWifiFragment_ViewBinding(SmartWifiFragment target, View source) {
		target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.mGroupListView, "field 'mGroupListView'", QMUIGroupListView.class);
		target.mWaveView = Utils.findRequiredViewAsType(source, R.id.mWaveView, "field 'mWaveView'", WaveView.class);
		// mRadiation and mPower are the plain TextViews that receive the percentage texts.
		target.mRadiation = Utils.findRequiredViewAsType(source, R.id.mRadiation, "field 'mRadiation'", TextView.class);
		target.mPower = Utils.findRequiredViewAsType(source, R.id.mPower, "field 'mPower'", TextView.class);
	}

    @Override
    public void unbind() {
    }
}
