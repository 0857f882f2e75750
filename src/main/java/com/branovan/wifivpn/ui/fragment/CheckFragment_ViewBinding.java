/*
 * Binds the check screen's views to a CheckFragment: the constructor looks up each of fifteen IDs
 * in the given root view and stores the typed result in the matching field of the target. The
 * fragment's fields must be reachable from this class in the same package. The binding must run
 * after the layout holding those IDs is inflated. unbind does nothing, so the fields keep their
 * views after it is called.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelitenight.waveview.library.WaveView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.branovan.wifivpn.R;

public class CheckFragment_ViewBinding implements Unbinder {
  /**
   * Utils.findRequiredViewAsType throws an IllegalStateException when an ID is absent from source
   * or the view is not of the requested class. A layout change that drops or retypes any of these
   * views therefore fails here, at bind time, rather than later as a null field or a bad cast in
   * the fragment.
   */
  public CheckFragment_ViewBinding(CheckFragment target, View source) {
    target.mWifiName = Utils.findRequiredViewAsType(source, R.id.mWifiName, "field 'mWifiName'", TextView.class);
    target.mEffect = Utils.findRequiredViewAsType(source, R.id.mEffect, "field 'mEffect'", ImageView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.mWaveView, "field 'mWaveView'", WaveView.class);
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.mGroupListView, "field 'mGroupListView'", QMUIGroupListView.class);
    target.mConnectionImage = Utils.findRequiredViewAsType(source, R.id.mConnectionImage, "field 'mConnectionImage'", ImageView.class);
    target.mSecurityProgressBar = Utils.findRequiredViewAsType(source, R.id.mSecurityProgressBar, "field 'mSecurityProgressBar'", QMUIProgressBar.class);
    target.mSecurityImage = Utils.findRequiredViewAsType(source, R.id.mSecurityImage, "field 'mSecurityImage'", ImageView.class);
    target.mShareProgressBar = Utils.findRequiredViewAsType(source, R.id.mShareProgressBar, "field 'mShareProgressBar'", QMUIProgressBar.class);
    target.mShareImage = Utils.findRequiredViewAsType(source, R.id.mShareImage, "field 'mShareImage'", ImageView.class);
    target.mSecurityCheckLayout = Utils.findRequiredViewAsType(source, R.id.mSecurityCheckLayout, "field 'mSecurityCheckLayout'", QMUILinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mSecurityBg = Utils.findRequiredViewAsType(source, R.id.mSecurityBg, "field 'mSecurityBg'", ImageView.class);
    target.mSpeedBg = Utils.findRequiredViewAsType(source, R.id.mSpeedBg, "field 'mSpeedBg'", ImageView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, R.id.mPoint, "field 'mPoint'", ImageView.class);
    target.mSecurity = Utils.findRequiredViewAsType(source, R.id.mSecurity, "field 'mSecurity'", ImageView.class);
  }

    @Override
    public void unbind() {
    }
}
