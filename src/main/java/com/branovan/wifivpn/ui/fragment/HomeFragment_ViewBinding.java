/*
 * Fills HomeFragment's view fields from the inflated root, looking each one up by resource id and
 * casting it to the field's declared type. A missing view or a type mismatch fails binding with
 * the field named in the error. All the work happens in the constructor; unbind leaves the fields
 * as they are.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.branovan.wifivpn.R;

import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.mTabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", QMUIViewPager.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    target.mWifiSwitchBtn = Utils.findRequiredViewAsType(source, R.id.mWifiSwitchBtn, "field 'mWifiSwitchBtn'", QMUIAlphaImageButton.class);
    target.mPasswordLibraryButton = Utils.findRequiredViewAsType(source, R.id.mPasswordLibraryButton, "field 'mPasswordLibraryButton'", QMUIAlphaImageButton.class);
    target.mAppName = Utils.findRequiredViewAsType(source, R.id.mAppName, "field 'mAppName'", QMUIAlphaTextView.class);
    target.mVpnButton = Utils.findRequiredViewAsType(source, R.id.mVpnButton, "field 'mVpnButton'", QMUIAlphaImageButton.class);
    // The ad frame is looked up as a required view like the others, so the layout must contain
    // home_adbg.
    target.m_adBg=Utils.findRequiredViewAsType(source,R.id.home_adbg,"field 'm_adBg'",FrameLayout.class);


  }

    @Override
    public void unbind() {
    }
}
