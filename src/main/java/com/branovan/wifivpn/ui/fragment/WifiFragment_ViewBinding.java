/*
 * Binds WifiFragment's tab segment, pager and top bar from the inflated view when ButterKnife.bind
 * runs this constructor. A missing id or a wrong view type makes findRequiredViewAsType throw, and
 * unbind clears nothing.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.branovan.wifivpn.R;

import butterknife.internal.Utils;

public class WifiFragment_ViewBinding implements Unbinder {
    public WifiFragment_ViewBinding(WifiFragment wifiFragment, View view) {
        wifiFragment.mTabSegment = Utils.findRequiredViewAsType(view, R.id.mTabSegment, "field 'mTabSegment'", QMUITabSegment.class);
        wifiFragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.mViewPager, "field 'mViewPager'", QMUIViewPager.class);
        wifiFragment.mTopBar = Utils.findRequiredViewAsType(view, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    }

    @Override
    public void unbind() {
    }
}
