/*
 * Builds a screen with a back button and two tabs over a view pager. createContentView inflates
 * the layout, binds the views and then calls setupTabs. setupTabs wires the back button, gives the
 * pager an adapter of two child fragments, and builds tabs in the same order as the adapter's
 * positions. The tab segment follows the pager through setupWithViewPager, so tapping a tab and
 * swiping stay in step.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenex.core.mainlib;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.branovan.wifivpn.R;

import app.base.fragment.BaseFragment;
import app.kit.base.fragment.QmuiFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.arch.QMUIFragmentPagerAdapter;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;

public class PasswordLibraryFragment extends BaseFragment {
	@BindView(R.id.mBackButton)
	public QMUIAlphaImageButton mBackButton;

	@BindView(R.id.mTopBar)
	public QMUITopBar mTopBar;

	@BindView(R.id.mTabSegment)
	public QMUITabSegment mTabSegment;

	@BindView(R.id.mViewPager)
	public QMUIViewPager mViewPager;

	/**
	 * Static wrapper used by the back button's listener; it only calls navigateBack on the given
	 * fragment.
	 */
	public static void goBack(PasswordLibraryFragment fragment) {
		fragment.navigateBack();
	}

	public final void setupTabs() {
		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PasswordLibraryFragment.goBack(PasswordLibraryFragment.this);
				// Runs after navigateBack has been called, passing the key "passwordback" to
				// mainlib.showInterstitial.
				mainlib.showInterstitial("passwordback");
			}
		});

		QMUIFragmentPagerAdapter adapter = new QMUIFragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public QmuiFragment createFragment(int position) {
				// Position 0 is the first tab (password_my_library) and 1 the second; any other
				// position falls back to MyPasswordFragment, though with getCount at 2 the pager
				// asks only for 0 and 1.
				switch (position) {
					case 0:
						return new MyPasswordFragment();

					case 1:
						return new CommonPasswordFragment();
				}

				return new MyPasswordFragment();
			}

			@Override
			public int getCount() {
				// Must stay equal to the number of tabs added below, since the tab segment is tied
				// to this pager.
				return 2;
			}
		};

		mViewPager.setAdapter(adapter);

		QMUITabBuilder builder = mTabSegment.tabBuilder();

		builder.setColor(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// 15 sp converted to pixels for both the normal and the selected size, so the text keeps
		// its size when a tab is selected.
		builder.setTextSize(QMUIDisplayHelper.sp2px(x(), 15), QMUIDisplayHelper.sp2px(x(), 15));
		builder.setText(N(R.string.password_my_library));
		// The builder is reused: the second setText changes only the title, and each build call
		// makes a new tab with the shared size settings.
		mTabSegment.addTab(builder.build(x()));
		builder.setText(N(R.string.password_common_library));
		mTabSegment.addTab(builder.build(x()));
		// Passing false keeps the two tabs built above instead of taking titles from the adapter.
		mTabSegment.setupWithViewPager(mViewPager, false);
		// MODE_FIXED lays the two tabs across the full width instead of letting them scroll.
		mTabSegment.setMode(QMUITabSegment.MODE_FIXED);

		int indicatorWidth = QMUIDisplayHelper.dp2px(x(), 3);
		QMUITabIndicator indicator = new QMUITabIndicator(indicatorWidth, false, true);
		mTabSegment.setIndicator(indicator);

		mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
			@Override
			public void onTabSelected(int position) {

			}

			@Override
			public void onTabReselected(int position) {
				// Tapping the tab that is already selected clears its sign count view; the other
				// callbacks do nothing.
				mTabSegment.clearSignCountView(position);
			}

			@Override
			public void onTabUnselected(int position) {
			}

			@Override
			public void onDoubleTap(int position) {
			}
		});
	}

	@Override
	public View createContentView() {
		// Inflated with no parent; ButterKnife.bind must run before setupTabs, which dereferences
		// the bound fields and would throw NullPointerException otherwise.
		View view = LayoutInflater.from(q()).inflate(R.layout.fragment_password_library, null);
		ButterKnife.bind(this, view);
		setupTabs();
		return view;
	}
}
