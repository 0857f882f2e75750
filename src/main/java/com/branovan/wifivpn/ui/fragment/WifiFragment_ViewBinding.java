package com.branovan.wifivpn.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.branovan.wifivpn.R;

import f.b.c;

public class WifiFragment_ViewBinding implements Unbinder {
    public WifiFragment_ViewBinding(WifiFragment wifiFragment, View view) {
        // Binds the tab bar, pager and top bar that setupTabs uses right after binding.
        wifiFragment.mTabSegment = c.c(view, R.id.mTabSegment, "field 'mTabSegment'", QMUITabSegment.class);
        wifiFragment.mViewPager = c.c(view, R.id.mViewPager, "field 'mViewPager'", QMUIViewPager.class);
        wifiFragment.mTopBar = c.c(view, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    }
}
