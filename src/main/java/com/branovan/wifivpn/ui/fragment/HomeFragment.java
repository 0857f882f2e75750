package com.branovan.wifivpn.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenex.core.mainlib;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.branovan.wifivpn.MainApplication;
import com.branovan.wifivpn.R;
import com.branovan.wifivpn.manager.wifimanager.State;

import app.base.fragment.BaseFragment;
import app.wifi.NetworkListListener;
import app.wifi.WifiController;
import app.wifi.WifiControllerImpl;
import app.wifi.WifiNetworkInfo;
import app.wifi.WifiStateListener;
import app.shared.core.util.PrefsHelper;
import app.shared.core.util.ToastHelper;

import g.d.a.l.e_2;

import java.util.List;

/**
 * Home screen hosting four tabs (Wi-Fi, VPN, smart Wi-Fi, me) in a pager, plus the Wi-Fi toggle,
 * the VPN shortcut, a native ad slot and a one-time terms dialog.
 */
public class HomeFragment extends BaseFragment {
    @BindView
    public QMUITabSegment mTabSegment;

    @BindView
    public QMUIViewPager mViewPager;

    @BindView
    public QMUITopBar mTopBar;

    @BindView
    public QMUIAlphaImageButton mWifiSwitchBtn;

    @BindView
    public QMUIAlphaImageButton mPasswordLibraryButton;

    @BindView
    public QMUIAlphaTextView mAppName;

    @BindView
    public QMUIAlphaImageButton mVpnButton;

    @BindView
    public FrameLayout m_adBg;

    public WifiController wifiController;
    public long lastBackPressTime;

    /**
     * Cleared for five seconds after the fragment pauses, so a quick return does not reload the
     * ad.
     */
    public boolean adAllowed = true;


    /**
     * Makes every occurrence of the app name and of the terms label clickable in the given text;
     * an absent keyword simply yields no span.
     */
    public final SpannableString buildTermSpans(TextView textView, final String source) {
        String keyword1 = N(R.string.app_name);
        String keyword2 = N(R.string.me_term_condition);
        SpannableString spannableString = new SpannableString(source);

        int beginIndex = 0, keywordIndex = -1;
        // The search resumes after the previous match, so matches never overlap; e.g. a 4-char
        // keyword found at 10 spans 10..14 and the next search starts at 14.
        while ((keywordIndex = source.indexOf(keyword1, beginIndex)) > -1) {
            beginIndex = keywordIndex + keyword1.length();

            // Clicks on the app name do nothing; the span only gives the skinned pressed colours.
            ClickableSpan clickableSpan = new g.d.a.k.d_2(textView,
                    R.attr.app_skin_span_normal_text_color,
                    R.attr.app_skin_span_pressed_text_color,
                    R.attr.app_skin_span_normal_bg_color,
                    R.attr.app_skin_span_pressed_bg_color) {
                @Override
                public void i(View widget) {

                }
            };

            // The end index is exclusive, so the span covers exactly the keyword.
            spannableString.setSpan(clickableSpan, keywordIndex, beginIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The index is reset so the second keyword is searched from the start of the text.
        beginIndex = 0;
        keywordIndex = -1;
        while ((keywordIndex = source.indexOf(keyword2, beginIndex)) > -1) {
            beginIndex = keywordIndex + keyword2.length();

            ClickableSpan clickableSpan = new g.d.a.k.d_2(textView,
                    R.attr.app_skin_span_normal_text_color,
                    R.attr.app_skin_span_pressed_text_color,
                    R.attr.app_skin_span_normal_bg_color,
                    R.attr.app_skin_span_pressed_bg_color) {
                @Override
                public void i(View widget) {
                    // Clicking the terms label opens the URL in whatever app handles a VIEW
                    // intent.
                    Intent mIntent = new Intent();
                    mIntent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("http://www.baidu.com");
                    mIntent.setData(content_url);
                    D1(mIntent);

                }
            };

            spannableString.setSpan(clickableSpan, keywordIndex, beginIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
    public QMUIViewPager getViewPager() {
        return mViewPager;
    }

    public final void setupTabs() {
        // Pager positions 0 to 3 must match the tab order added below; any other position falls
        // back to the Wi-Fi page.
        g.d.a.e.d_2 adapter = new g.d.a.e.d_2(w()) {
            @Override
            public g.d.a.e.b y(int position) {
                g.d.a.e.b fragment = null;

                switch (position) {
                    case 0:
                        fragment = new WifiFragment();
                        break;
                    case 1:
                        fragment = new VpnFragment();
                        break;
                    case 2:
                        fragment = new SmartWifiFragment();
                        break;
                    case 3:
                        fragment = new MeFragment();
                        break;
                    default:
                        fragment = new WifiFragment();
                }

                return fragment;
            }

            @Override
            public int e() {
                // Four pages; keep in step with the four tabs and the switch above.
                return 4;
            }
        };
        mViewPager.setAdapter(adapter);

        // One builder is reused for all tabs; each tab overrides both icons and the text before
        // being built, so nothing leaks from the previous tab.
        g.d.a.m.l.c builder = mTabSegment.H();
        builder.c(false);
        builder.k(false);
        builder.j(e_2.k(x(), 13), e_2.k(x(),15));
        builder.h(1.2f);

        builder.f(e.i.b.a.e(x(), R.drawable.sw_wifi));
        builder.g(e.i.b.a.e(x(), R.drawable.wifi_wifi));
        builder.i(N(R.string.home_wifi));

        g.d.a.m.l.a wifiTab = builder.a(x());

        builder.f(e.i.b.a.e(x(), R.drawable.tap_vpnweixuanzhong));
        builder.g(e.i.b.a.e(x(), R.drawable.tap_vpnxuanzhong));
        builder.i("Vpn");
        g.d.a.m.l.a vpnTab = builder.a(x());

        builder.f(e.i.b.a.e(x(), R.drawable.wifi_smartwifi));
        builder.g(e.i.b.a.e(x(), R.drawable.sw_smartwifi));
        builder.i(N(R.string.home_smart));
        g.d.a.m.l.a smartWifiTab = builder.a(x());

        builder.f(e.i.b.a.e(x(), R.drawable.sw_me));
        builder.g(e.i.b.a.e(x(), R.drawable.wode_dlzt));
        builder.i(N(R.string.home_me));
        g.d.a.m.l.a meTab = builder.a(x());

        // Tab insertion order sets the index that maps to the pager position.
        mTabSegment.p(wifiTab);
        mTabSegment.p(vpnTab);
        mTabSegment.p(smartWifiTab);
        mTabSegment.p(meTab);

        // Tabs added above are kept rather than rebuilt from the adapter.
        mTabSegment.setupWithViewPager(mViewPager, false);
        mTabSegment.setMode(1);

        mTabSegment.o(new QMUITabSegment.b() {
            @Override
            public void d(int index) {

            }

            @Override
            public void c(int index) {

            }

            @Override
            public void b(int index) {
                // Reselecting a tab clears its state via q().
                mTabSegment.q(index);
            }

            @Override
            public void a(int index) {

                // Index 1 is the VPN page: the title shows there, and the VPN shortcut only shows
                // on other pages.
                if (index == 1) {
                    mAppName.setVisibility(View.VISIBLE);
                    mVpnButton.setVisibility(View.GONE);
                } else {
                    mAppName.setVisibility(View.GONE);
                    mVpnButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void setupClickListeners() {
        mPasswordLibraryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                G2(new PasswordLibraryFragment());
            }
        });

        mWifiSwitchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wifiController.isWifiEnabled()) {
                    wifiController.disableWifi();
                } else {
                    wifiController.enableWifi();
                }
            }
        });

        mVpnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the VPN page, position 1.
                mViewPager.setCurrentItem(1);
            }
        });
    }

    /**
     * Must run after view binding: listeners touch the pager and switch button.
     */
    public final void setupWifiController() {
        wifiController = WifiControllerImpl.getInstance(x());

        // The Wi-Fi page at position 0 is fetched from the adapter on each event and assumed to
        // exist and be a WifiFragment.
        wifiController.addStateListener(new WifiStateListener() {
            @Override
            public void onStateChanged(State state) {
                ((WifiFragment) mViewPager.getAdapter().j(mViewPager, 0)).applyWifiState(state);
                // Other states leave the switch icon unchanged.
                switch (state) {
                    case ENABLED:
                        mWifiSwitchBtn.setImageDrawable(J().getDrawable(R.drawable.wifi_kg_1));
                        break;
                    case DISABLED:
                        mWifiSwitchBtn.setImageDrawable(J().getDrawable(R.drawable.wifi_kg_2));
                        break;
                }
            }
        });

        wifiController.addNetworkListListener(new NetworkListListener() {
            @Override
            public void onNetworksChanged(List<WifiNetworkInfo> networkList) {
                ((WifiFragment) mViewPager.getAdapter().j(mViewPager, 0)).updateWifiList(networkList);
            }
        });

        // The icon is set once now, since the listener only fires on later changes.
        if (wifiController.isWifiEnabled()) {
            mWifiSwitchBtn.setImageDrawable(J().getDrawable(R.drawable.wifi_kg_1));
        } else {
            mWifiSwitchBtn.setImageDrawable(J().getDrawable(R.drawable.wifi_kg_2));
        }

        wifiController.startScan();
    }
    /**
     * Does nothing if the ad container was not found in the layout.
     */
    public final void  loadAd(String style){
        if(m_adBg!=null)
            mainlib.showNativeAd(style,q(),m_adBg, mainlib.AdSizeType.Size_90);
    }
    @Override
    public View p2() {
        // Binding has to run before the setup steps, which dereference the bound views.
        FrameLayout rootView = (FrameLayout)LayoutInflater.from(q()).inflate(R.layout.fragment_home, null);
        ButterKnife.a(this, rootView);

        setupWifiController();
        setupClickListeners();
        setupTabs();

        // The terms dialog is shown only outside the CN language setting and until the user has
        // agreed once.
        if(!MainApplication.language.equals("CN"))
        {
          if(!PrefsHelper.getBoolean("isAgree",false))
          {
              // Deferred 100 ms so the dialog is shown after the root view is attached; it anchors
              // to Q().
              new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                  @Override
                  public void run() {

                      View container = LayoutInflater.from(x()).inflate(R.layout.dialog_term_condition, null);
                      QMUISpanTouchFixTextView mAppName = container.findViewById(R.id.mAppName);
                      mAppName.setMovementMethodDefault();
                      mAppName.setNeedForceEventToParent(true);
                      mAppName.setText(buildTermSpans(mAppName, J().getString(R.string.term_condition_content1)));

                      QMUISpanTouchFixTextView mTermCondition = container.findViewById(R.id.mTermCondition);
                      mTermCondition.setMovementMethodDefault();
                      mTermCondition.setNeedForceEventToParent(true);
                      mTermCondition.setText(buildTermSpans(mTermCondition, J().getString(R.string.term_condition_content3)));

                      g.d.a.m.g.c  tipPopup =  g.d.a.m.g.d_2.a(x(),e_2.a(x(),300),e_2.a(x(),350));


                      g.d.a.m.g.c popup = tipPopup
                              .Q(container)
                              .b(0.6f)
                              .M(10)
                              .F(3)
                              .l(g.d.a.j.h_2.h(x()))
                              .h(new PopupWindow.OnDismissListener() {
                                  @Override
                                  public void onDismiss() {
                                      // Closing the dialog without accepting the terms exits the app
                                      PrefsHelper.getBoolean("isAgree",false);
                                      // Agree stores true before dismissing, so only Disagree or
                                      // any other dismissal exits the process.
                                      if(!PrefsHelper.getBoolean("isAgree",false)){
                                          System.exit(0);
                                      }
                                  }
                              })
                              .R(Q());

                      QMUIRoundButton mAgreeButton = container.findViewById(R.id.mAgreeButton);
                      mAgreeButton.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              PrefsHelper.putBoolean("isAgree",true);
                              popup.c();
                          }
                      });

                      QMUIRoundButton mDisagreeButton = container.findViewById(R.id.mDisagreeButton);
                      mDisagreeButton.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              PrefsHelper.putBoolean("isAgree",false);
                              popup.c();
                          }
                      });
                  }
              },100);
          }
        }

        return rootView;
    }


    @Override
    public void K0() {
        super.K0();

        // The root view must be focusable and focused to receive the back key.
        Q().setFocusableInTouchMode(true);
        Q().requestFocus();
        Q().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Two back presses within 1000 ms finish the activity; the first only shows a
                    // hint, e.g. presses at 0 and 800 ms exit, at 0 and 1200 ms do not.
                    if ((System.currentTimeMillis() - lastBackPressTime) > 1000) {
                        lastBackPressTime = System.currentTimeMillis();
                        ToastHelper.show(R.string.app_exit);
                    } else {
                        q().finish();
                    }

                    // Back key downs are consumed so the default back handling never runs here.
                    return true;
                }

                return false;
            }
        });
        if(adAllowed)
            loadAd("vpnhome");
    }


  
    @Override
    public void F0() {
        super.F0();
        // The home ad is not reloaded until five seconds after leaving
        adAllowed = false;
        // Re-enables the ad after 5000 ms; the posted task still runs if the fragment is gone.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adAllowed = true;
            }
        },5000);
    }
}
