/*
 * Collects feedback text and an email address, checks both, and closes the screen when they pass.
 * createContentView inflates and binds the views, then wires the back button to popBackFragment.
 * Submit clicks reach clickSubmit through the listener set in the view binding.
 */
package com.branovan.wifivpn.ui.fragment;

import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.branovan.wifivpn.R;

import app.base.fragment.BaseFragment;
import app.util.ToastHelper;

public class FeedbackFragment extends BaseFragment {

	@BindView(R.id.mTopBar)
	public QMUITopBar mTopBar;

	@BindView(R.id.mBackButton)
	public QMUIAlphaImageButton mBackButton;

	@BindView(R.id.mFeedbackEditText)
	public EditText mFeedbackEditText;

	@BindView(R.id.mEmailEditText)
	public EditText mEmailEditText;

	@BindView(R.id.mSubmitButton)
	public Button mSubmitButton;

	/**
	 * Static so the anonymous back-button listener can close the fragment through navigateBack.
	 */
	public static void popBackFragment(FeedbackFragment fragment) {
		fragment.navigateBack();
	}

	@Override
	public View createContentView() {
		View root = LayoutInflater.from(q()).inflate(R.layout.fragment_feedback, null);
		ButterKnife.bind(this, root);
		bindBackButton();
		return root;
	}

	public final void bindBackButton() {
		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popBackFragment(FeedbackFragment.this);
			}
		});
	}

	/**
	 * No IDs are given here; the click on mSubmitButton is attached to this method by
	 * FeedbackFragment_ViewBinding.
	 */
	@OnClick
	public void clickSubmit() {
		// Only an exactly empty string is rejected here; text made only of spaces passes on to the
		// email check.
		if (mFeedbackEditText.getText().toString() == null || "".equals(mFeedbackEditText.getText().toString())) {
			ToastHelper.showError(x(), N(R.string.feedback_content_empty));
			return;
		}
		// Patterns.EMAIL_ADDRESS must match the whole email field, so any extra text around an
		// address fails.
		if (!Patterns.EMAIL_ADDRESS.matcher(mEmailEditText.getText()).matches()) {
			ToastHelper.showError(x(), N(R.string.feedback_email_invalid));
			return;
		}
		// The fragment is closed before the success toast is shown, so the toast still uses x()
		// after navigateBack runs.
		navigateBack();
		ToastHelper.showSuccess(x(), N(R.string.feedback_success));
	}

}
