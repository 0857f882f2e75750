/*
 * Shows the connected network's name and an average speed passed in through the fragment's
 * arguments, filled in once when createContentView calls showWifiInfo after binding the views.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branovan.wifivpn.R;

import app.base.fragment.BaseFragment;
import app.wifi.WifiControllerImpl;

public class SpeedTestFragment extends BaseFragment {
	@BindView(R.id.mWifiName)
	public TextView mWifiName;

	@BindView(R.id.mAverage)
	public TextView mAverage;

	@BindView(R.id.mResult)
	public ImageView mResult;

	public void showWifiInfo() {
		// Needs a connected network and arguments holding "rate". The rate string is shown as
		// given, so "512" yields the average label, a space and 512Kb/s.
		mWifiName.setText(WifiControllerImpl.getInstance(x()).getConnectedNetwork().name());
		String wifiSpeed = getArguments().getString("rate");
		mAverage.setText(N(R.string.security_wifi_speed_average) + " " + wifiSpeed + "Kb/s");
	}

	@Override
	public View createContentView() {
		View view = LayoutInflater.from(q()).inflate(R.layout.fragment_speed_test, null);
		ButterKnife.bind(this, view);
		showWifiInfo();
		return view;
	}
}
