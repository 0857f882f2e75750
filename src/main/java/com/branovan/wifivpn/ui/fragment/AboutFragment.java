/*
 * Shows the about screen. createContentView inflates the about layout, binds the annotated fields
 * to views in it, and then makes the back button call navigateBack.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.branovan.wifivpn.R;

import app.base.fragment.BaseFragment;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.mBackButton)
    public QMUIAlphaImageButton mBackButton;
    @BindView(R.id.mTopBar)
    public QMUITopBar mTopBar;

    @Override
    public View createContentView() {
        View root = LayoutInflater.from(q()).inflate(R.layout.fragment_about, null);
        // Binding has to come before bindBackButton, because mBackButton stays null until its view
        // is assigned here.
        ButterKnife.bind(this, root);
        bindBackButton();
        return root;
    }

    public final void bindBackButton() {
        mBackButton.setOnClickListener(v -> navigateBack());
    }
}
