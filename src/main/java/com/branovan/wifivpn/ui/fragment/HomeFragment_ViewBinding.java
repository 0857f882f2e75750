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

import f.b.c;

/**
 * Binds each annotated field of HomeFragment to its view by id; every lookup goes through c.c with
 * the field name and the expected type.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    target.mTabSegment = c.c(source, R.id.mTabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mViewPager = c.c(source, R.id.mViewPager, "field 'mViewPager'", QMUIViewPager.class);
    target.mTopBar = c.c(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    target.mWifiSwitchBtn = c.c(source, R.id.mWifiSwitchBtn, "field 'mWifiSwitchBtn'", QMUIAlphaImageButton.class);
    target.mPasswordLibraryButton = c.c(source, R.id.mPasswordLibraryButton, "field 'mPasswordLibraryButton'", QMUIAlphaImageButton.class);
    target.mAppName = c.c(source, R.id.mAppName, "field 'mAppName'", QMUIAlphaTextView.class);
    target.mVpnButton = c.c(source, R.id.mVpnButton, "field 'mVpnButton'", QMUIAlphaImageButton.class);
    // The ad container field uses the id home_adbg, not a name matching the field.
    target.m_adBg=c.c(source,R.id.home_adbg,"field 'm_adBg'",FrameLayout.class);


  }


}
