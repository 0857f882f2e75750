/*
 * Fills the four @BindView fields of PasswordLibraryFragment. ButterKnife.bind in its
 * createContentView finds this class by the fragment's name plus _ViewBinding and calls this
 * constructor with the inflated view. Each lookup finds a view by id, casts it to the field's
 * type, and throws when the id is missing.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.branovan.wifivpn.R;

import butterknife.internal.Utils;

public class PasswordLibraryFragment_ViewBinding implements Unbinder {
	public PasswordLibraryFragment_ViewBinding(PasswordLibraryFragment target, View source) {
		target.mBackButton = Utils.findRequiredViewAsType(source, R.id.mBackButton, "field 'mBackButton'", QMUIAlphaImageButton.class);
		target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
		target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.mTabSegment, "field 'mTabSegment'", QMUITabSegment.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", QMUIViewPager.class);
	}

    @Override
    public void unbind() {
    }
}
