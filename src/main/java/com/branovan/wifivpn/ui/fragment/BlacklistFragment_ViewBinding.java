/*
 * Fills each of BlacklistFragment's five view fields by finding its id in the given root view and
 * assigning the view to the matching field. If a view is missing or has another type, the lookup
 * throws, and the field's description string names the field in the error. unbind leaves all
 * fields as they are.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.branovan.wifivpn.R;

import butterknife.internal.Utils;

public class BlacklistFragment_ViewBinding implements Unbinder {
    public BlacklistFragment_ViewBinding(BlacklistFragment target, View source) {
        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.mBackButton, "field 'mBackButton'", QMUIAlphaImageButton.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
        // This field has to be set before refreshBlacklist runs, because that method clears and
        // refills it.
        target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.mGroupListView, "field 'mGroupListView'", QMUIGroupListView.class);
        target.mBlacklistLayout = Utils.findRequiredViewAsType(source, R.id.mBlacklistLayout, "field 'mBlacklistLayout'", QMUIFrameLayout.class);
        // The two layout fields are switched between visible and gone by refreshBlacklist,
        // depending on whether the list has entries.
        target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.mNoDataLayout, "field 'mNoDataLayout'", QMUILinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
