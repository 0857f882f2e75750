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
import g.d.a.e.b;
import g.d.a.l.e_2;

/**
 * Screen with two tabs, "my" and "common" password lists, each shown as a page of the view pager.
 */
public class PasswordLibraryFragment extends BaseFragment {
	@BindView
	public QMUIAlphaImageButton mBackButton;

	@BindView
	public QMUITopBar mTopBar;

	@BindView
	public QMUITabSegment mTabSegment;

	@BindView
	public QMUIViewPager mViewPager;

	/**
	 * Static so the anonymous click listener below can call back into this fragment.
	 */
	public static void goBack(PasswordLibraryFragment fragment) {
		fragment.B2();
	}

	public final void setupTabs() {
		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PasswordLibraryFragment.goBack(PasswordLibraryFragment.this);
				// Runs after going back, keyed by the "passwordback" name.
				mainlib.showInterstitial("passwordback");
			}
		});

		// Page count is fixed at 2; any other position falls back to the "my" list page.
		g.d.a.e.d_2 adapter = new g.d.a.e.d_2(w()) {
			@Override
			public b y(int position) {
				switch (position) {
					case 0:
						return new MyPasswordFragment();

					case 1:
						return new CommonPasswordFragment();
				}

				return new MyPasswordFragment();
			}

			@Override
			public int e() {
				return 2;
			}
		};

		mViewPager.setAdapter(adapter);

		// One builder makes both tabs. Only the title changes between the two calls, so the tab
		// order must match the page order above.
		g.d.a.m.l.c builder = mTabSegment.H();

		builder.b(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		builder.j(e_2.k(x(), 15), e_2.k(x(), 15));
		builder.i(N(R.string.password_my_library));
		mTabSegment.p(builder.a(x()));
		builder.i(N(R.string.password_common_library));
		mTabSegment.p(builder.a(x()));
		// Called after both tabs are added, so each tab lines up with its page by position.
		mTabSegment.setupWithViewPager(mViewPager, false);
		mTabSegment.setMode(QMUITabSegment.MODE_FIXED);

		int indicatorWidth = e_2.a(x(), 3);
		g.d.a.m.l.e_2 indicator = new g.d.a.m.l.e_2(indicatorWidth, false, true);
		mTabSegment.setIndicator(indicator);

		mTabSegment.o(new QMUITabSegment.b() {
			@Override
			public void a(int position) {

			}

			@Override
			public void b(int position) {
				mTabSegment.q(position);
			}

			@Override
			public void c(int position) {
			}

			@Override
			public void d(int position) {
			}
		});
	}

	/**
	 * Binds views before setupTabs, since it reads the bound fields.
	 */
	@Override
	public View p2() {
		View view = LayoutInflater.from(q()).inflate(R.layout.fragment_password_library, null);
		ButterKnife.a(this, view);
		setupTabs();
		return view;
	}
}
