/*
 * Fills an AboutFragment's back button and top bar fields by finding their ids in the given root
 * view. A missing view, or one of another type, makes the lookup throw. unbind changes nothing.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.branovan.wifivpn.R;

import butterknife.internal.Utils;

public class AboutFragment_ViewBinding implements Unbinder {
    public AboutFragment_ViewBinding(AboutFragment target, View source) {
        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.mBackButton, "field 'mBackButton'", QMUIAlphaImageButton.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    }

    @Override
    public void unbind() {
    }
}
