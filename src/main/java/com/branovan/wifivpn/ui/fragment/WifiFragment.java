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

import g.d.a.e.b;
import g.d.a.e.d_2;
import g.d.a.l.e_2;
import g.d.a.m.l.c;

import app.base.fragment.BaseFragment;
import app.wifi.WifiNetworkInfo;

import java.util.List;

/**
 * Hosts the Wi-Fi list and security pages in tabs and forwards Wi-Fi state to both.
 */
public class WifiFragment extends BaseFragment {

    @BindView
    public QMUITabSegment mTabSegment;

    @BindView
    public QMUIViewPager mViewPager;

    @BindView
    public QMUITopBar mTopBar;

    public int selectedTab;

    public final void setupTabs() {
        // Two pages: position 0 is the Wi-Fi list and position 1 is security. Any other position
        // also gets a WifiListFragment, but e() limits the count to 2.
        d_2 tabAdapter = new d_2(w()) {
            @Override
            public b y(int position) {
                if (position != 0) {
                    return position != 1 ? new WifiListFragment() : new SecurityFragment();
                }
                return new WifiListFragment();
            }

            @Override
            public int e() {
                return 2;
            }
        };
        this.mViewPager.setAdapter(tabAdapter);
        // The builder is reused, so tabs are added in page order, Wi-Fi then security, to line up
        // with the pager positions.
        c tabBuilder = this.mTabSegment.H();
        tabBuilder.b(-1, -1);
        tabBuilder.i(N(R.string.wifi));
        this.mTabSegment.p(tabBuilder.a(x()));
        tabBuilder.i(N(R.string.security));
        this.mTabSegment.p(tabBuilder.a(x()));
        // Tab titles come from the builder, not from the adapter; the false argument keeps the
        // pager from replacing them.
        this.mTabSegment.setupWithViewPager(this.mViewPager, false);
        this.mTabSegment.setMode(1);
        // The indicator thickness is 3 dp converted to pixels for this context.
        int workWidth = e_2.a(x(), 3);
        this.mTabSegment.setIndicator(new g.d.a.m.l.e_2(workWidth, false, true));
        this.mTabSegment.o(new QMUITabSegment.b() {
            @Override
            public void a(int index) {
                WifiFragment.setSelectedTab(WifiFragment.this, index);
                // Selecting the security tab fetches its existing page from the adapter, hands it
                // the pager and starts its animation.
                if (index == 1) {
                    SecurityFragment fragment = (SecurityFragment) mViewPager.getAdapter().j(mViewPager, index);
                    fragment.setPager(mViewPager);
                    fragment.startWaveAnimation();
                }
            }

            @Override
            public void b(int index) {
                // Reselecting a tab passes the index to q on the tab segment.
                mTabSegment.q(index);
            }

            @Override
            public void c(int index) {
            }

            @Override
            public void d(int index) {
            }
        });
    }

    public static int setSelectedTab(WifiFragment fragment, int selectedTab) {
        fragment.selectedTab = selectedTab;
        return selectedTab;
    }

    /**
     * Pages are reached by fixed index, so 0 must stay the list and 1 must stay security.
     */
    public void updateWifiList(List<WifiNetworkInfo> list) {
        ((WifiListFragment) mViewPager.getAdapter().j(mViewPager, 0)).refreshWifiList(list);
    }

    public void updateSecurityState(State state) {
        SecurityFragment fragment = (SecurityFragment) mViewPager.getAdapter().j(mViewPager, 1);
        // Only DISABLED and ENABLED change the security page; every other state leaves it as it
        // is.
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
     * Updates the security page first, then passes the same state to the list page.
     */
    public void applyWifiState(State state) {
        updateSecurityState(state);
        ((WifiListFragment) mViewPager.getAdapter().j(mViewPager, 0)).onWifiStateChanged(state);
    }

    @Override
    public View p2() {
        View view = LayoutInflater.from(q()).inflate(R.layout.fragment_wifi, null);
        ButterKnife.a(this, view);
        setupTabs();
        return view;
    }
}
