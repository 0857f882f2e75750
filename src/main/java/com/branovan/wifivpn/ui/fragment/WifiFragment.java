/*
 * Hosts a two-tab pager with a Wi-Fi list tab and a security tab, and passes Wi-Fi updates on to
 * those children. createContentView binds the views and calls setupTabs. setupTabs has to run
 * before the update methods, because they read mViewPager's adapter. Those methods fetch the child
 * at position 0 or 1 from the adapter and cast it to the type that createFragment returns there.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.branovan.wifivpn.R;
import com.branovan.wifivpn.manager.wifimanager.State;

import app.kit.base.fragment.QmuiFragment;
import com.qmuiteam.qmui.arch.QMUIFragmentPagerAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import app.base.fragment.BaseFragment;
import app.wifi.WifiNetworkInfo;

import java.util.List;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;

public class WifiFragment extends BaseFragment {

    @BindView(R.id.mTabSegment)
    public QMUITabSegment mTabSegment;

    @BindView(R.id.mViewPager)
    public QMUIViewPager mViewPager;

    @BindView(R.id.mTopBar)
    public QMUITopBar mTopBar;

    public int selectedTab;

    public final void setupTabs() {
        QMUIFragmentPagerAdapter tabAdapter = new QMUIFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public QmuiFragment createFragment(int position) {
                // Position 0, and any position other than 1, yields a WifiListFragment, while 1
                // yields a SecurityFragment. Since getCount returns 2, only 0 and 1 are requested.
                if (position != 0) {
                    return position != 1 ? new WifiListFragment() : new SecurityFragment();
                }
                return new WifiListFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        this.mViewPager.setAdapter(tabAdapter);
        QMUITabBuilder tabBuilder = this.mTabSegment.tabBuilder();
        tabBuilder.setColor(-1, -1);
        tabBuilder.setText(N(R.string.wifi));
        this.mTabSegment.addTab(tabBuilder.build(x()));
        tabBuilder.setText(N(R.string.security));
        this.mTabSegment.addTab(tabBuilder.build(x()));
        // Passing false means titles are not taken from the pager adapter, so the two texts set
        // above are the ones shown.
        this.mTabSegment.setupWithViewPager(this.mViewPager, false);
        this.mTabSegment.setMode(1);
        // The indicator size is given as 3 dp and converted to pixels for the current display.
        int workWidth = QMUIDisplayHelper.dp2px(x(), 3);
        this.mTabSegment.setIndicator(new QMUITabIndicator(workWidth, false, true));
        this.mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                WifiFragment.setSelectedTab(WifiFragment.this, index);
                if (index == 1) {
                    // The cast relies on index 1 being the SecurityFragment. The pager is handed
                    // over before the wave animation starts.
                    SecurityFragment fragment = (SecurityFragment) mViewPager.getAdapter().instantiateItem(mViewPager, index);
                    fragment.setPager(mViewPager);
                    fragment.startWaveAnimation();
                }
            }

            @Override
            public void onTabReselected(int index) {
                mTabSegment.clearSignCountView(index);
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
    }

    /**
     * Stores the index in selectedTab and returns the same value, which the tab listener does not
     * use.
     */
    public static int setSelectedTab(WifiFragment fragment, int selectedTab) {
        fragment.selectedTab = selectedTab;
        return selectedTab;
    }

    public void updateWifiList(List<WifiNetworkInfo> list) {
        ((WifiListFragment) mViewPager.getAdapter().instantiateItem(mViewPager, 0)).refreshWifiList(list);
    }

    public void updateSecurityState(State state) {
        SecurityFragment fragment = (SecurityFragment) mViewPager.getAdapter().instantiateItem(mViewPager, 1);
        // Only DISABLED and ENABLED change the security tab, mapping to false and true; any other
        // state leaves it unchanged.
        switch (state) {
            case DISABLED:
                fragment.updateConnectionState(false);
                break;
            case ENABLED:
                fragment.updateConnectionState(true);
                break;
            default:
                break;
        }
    }

    /**
     * The security tab is updated before the list tab is told about the new state.
     */
    public void applyWifiState(State state) {
        updateSecurityState(state);
        ((WifiListFragment) mViewPager.getAdapter().instantiateItem(mViewPager, 0)).onWifiStateChanged(state);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(q()).inflate(R.layout.fragment_wifi, null);
        ButterKnife.bind(this, view);
        setupTabs();
        return view;
    }
}
