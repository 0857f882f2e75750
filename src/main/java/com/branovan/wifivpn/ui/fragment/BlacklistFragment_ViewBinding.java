package com.branovan.wifivpn.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.branovan.wifivpn.R;

import f.b.c;

public class BlacklistFragment_ViewBinding implements Unbinder {
    /**
     * Each field is looked up by id in the inflated view; all five ids must exist in
     * fragment_blacklist, and the field names appear in the lookup failure text.
     */
    public BlacklistFragment_ViewBinding(BlacklistFragment target, View source) {
        target.mBackButton = c.c(source, R.id.mBackButton, "field 'mBackButton'", QMUIAlphaImageButton.class);
        target.mTopBar = c.c(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
        target.mGroupListView = c.c(source, R.id.mGroupListView, "field 'mGroupListView'", QMUIGroupListView.class);
        target.mBlacklistLayout = c.c(source, R.id.mBlacklistLayout, "field 'mBlacklistLayout'", QMUIFrameLayout.class);
        target.mNoDataLayout = c.c(source, R.id.mNoDataLayout, "field 'mNoDataLayout'", QMUILinearLayout.class);
    }

    /**
     * No references are cleared, so the bound views stay reachable from the fragment after
     * unbinding.
     */
    @Override
    public void unbind() {
    }
}
