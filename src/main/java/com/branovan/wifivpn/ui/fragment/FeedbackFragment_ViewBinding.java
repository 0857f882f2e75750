/*
 * Connects FeedbackFragment to its inflated layout: it fills the five view fields by ID and sets a
 * click listener on the submit button that calls clickSubmit. Lookups throw at bind time if an ID
 * is missing or the view has another type.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.branovan.wifivpn.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Holds the submit button the listener was set on; unbind does not touch it.
   */
  public View submitView;

  public FeedbackFragment_ViewBinding(final FeedbackFragment fragment, View source) {
    fragment.mBackButton = Utils.findRequiredViewAsType(source, R.id.mBackButton, "field 'mBackButton'", QMUIAlphaImageButton.class);
    fragment.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    fragment.mFeedbackEditText = Utils.findRequiredViewAsType(source, R.id.mFeedbackEditText, "field 'mFeedbackEditText'", EditText.class);
    fragment.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.mEmailEditText, "field 'mEmailEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mSubmitButton, "field 'mSubmitButton' and method 'clickSubmit'");
    fragment.mSubmitButton = Utils.castView(view, R.id.mSubmitButton, "field 'mSubmitButton'", Button.class);
    submitView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the main
    // thread re-enables it, so a fast double tap calls clickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickSubmit();
      }
    });
  }

    @Override
    public void unbind() {
    }
}
