package com.branovan.wifivpn.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gelitenight.waveview.library.WaveView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.branovan.wifivpn.R;

import f.b.c;

/**
 * Binds the four fields by id from the fragment_smart_wifi view; each id must exist there.
 */
public class SmartWifiFragment_ViewBinding implements Unbinder {
	public SmartWifiFragment_ViewBinding(SmartWifiFragment target, View source) {
		target.mGroupListView = c.c(source, R.id.mGroupListView, "field 'mGroupListView'", QMUIGroupListView.class);
		target.mWaveView = c.c(source, R.id.mWaveView, "field 'mWaveView'", WaveView.class);
		target.mRadiation = c.c(source, R.id.mRadiation, "field 'mRadiation'", TextView.class);
		target.mPower = c.c(source, R.id.mPower, "field 'mPower'", TextView.class);
	}
}
