/*
 * Runs the app's home screen: a four-page pager (Wi-Fi, VPN, smart Wi-Fi, Me) driven by a tab
 * segment, plus top-bar buttons for the Wi-Fi switch, the password library and a jump to the VPN
 * page. createContentView binds the views, then sets up the Wi-Fi controller, the click handlers
 * and the tabs, in that order. When the language is not CN, it also shows a terms dialog until the
 * user has agreed. The controller's state and scan listeners push results into the page at
 * position 0 and swap the switch icon, and onDestroyView removes both listeners. onResume installs
 * a double-press back handler and loads an ad, which onPause blocks for five seconds.
 */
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
import app.util.PrefsHelper;
import app.util.ToastHelper;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;
import app.kit.base.fragment.QmuiFragment;
import com.qmuiteam.qmui.arch.QMUIFragmentPagerAdapter;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import androidx.core.content.ContextCompat;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.mTabSegment)
    public QMUITabSegment mTabSegment;

    @BindView(R.id.mViewPager)
    public QMUIViewPager mViewPager;

    @BindView(R.id.mTopBar)
    public QMUITopBar mTopBar;

    @BindView(R.id.mWifiSwitchBtn)
    public QMUIAlphaImageButton mWifiSwitchBtn;

    @BindView(R.id.mPasswordLibraryButton)
    public QMUIAlphaImageButton mPasswordLibraryButton;

    @BindView(R.id.mAppName)
    public QMUIAlphaTextView mAppName;

    @BindView(R.id.mVpnButton)
    public QMUIAlphaImageButton mVpnButton;

    @BindView(R.id.home_adbg)
    public FrameLayout m_adBg;

    /**
     * Assigned in setupWifiController and used by the switch button, the listeners and
     * onDestroyView, so those rely on createContentView having run first.
     */
    public WifiController wifiController;
    /**
     * Kept so onDestroyView can remove the same instance that was registered; the network list
     * listener below is kept for the same reason.
     */
    public WifiStateListener wifiStateListener;
    public NetworkListListener networkListListener;
    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always only shows the toast.
     */
    public long lastBackPressTime;

    /**
     * Gate for loadAd in onResume: onPause clears it, and a delayed task sets it back after 5000
     * ms.
     */
    public boolean adAllowed = true;


    /**
     * Returns source with a touchable, skin-coloured span over every occurrence of the app name
     * and of the terms-and-conditions label; only the terms-label spans act on a click.
     */
    public final SpannableString buildTermSpans(TextView textView, final String source) {
        String keyword1 = N(R.string.app_name);
        String keyword2 = N(R.string.me_term_condition);
        SpannableString spannableString = new SpannableString(source);

        int beginIndex = 0, keywordIndex = -1;
        // indexOf from beginIndex finds the next match, and the search resumes after it, so
        // matches never overlap; e.g. a 4-character keyword found at 10 gets the span [10,14) and
        // the next search starts at 14.
        while ((keywordIndex = source.indexOf(keyword1, beginIndex)) > -1) {
            beginIndex = keywordIndex + keyword1.length();

            ClickableSpan clickableSpan = new QMUITouchableSpan(textView,
                    R.attr.app_skin_span_normal_text_color,
                    R.attr.app_skin_span_pressed_text_color,
                    R.attr.app_skin_span_normal_bg_color,
                    R.attr.app_skin_span_pressed_bg_color) {
                @Override
                public void onSpanClick(View widget) {

                }
            };

            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start of the range join the span,
            // but not text inserted at its end.
            spannableString.setSpan(clickableSpan, keywordIndex, beginIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Reset so the second keyword is searched from the start of source, whatever position the
        // first loop ended at.
        beginIndex = 0;
        keywordIndex = -1;
        while ((keywordIndex = source.indexOf(keyword2, beginIndex)) > -1) {
            beginIndex = keywordIndex + keyword2.length();

            ClickableSpan clickableSpan = new QMUITouchableSpan(textView,
                    R.attr.app_skin_span_normal_text_color,
                    R.attr.app_skin_span_pressed_text_color,
                    R.attr.app_skin_span_normal_bg_color,
                    R.attr.app_skin_span_pressed_bg_color) {
                @Override
                public void onSpanClick(View widget) {
                    // Fires an ACTION_VIEW intent for a fixed web address, leaving the system to
                    // choose the app that opens it.
                    Intent mIntent = new Intent();
                    mIntent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("http://www.baidu.com");
                    mIntent.setData(content_url);
                    startActivity(mIntent);

                }
            };

            spannableString.setSpan(clickableSpan, keywordIndex, beginIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
    public QMUIViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Sets the adapter first, then builds the tabs and links them to the pager, so tab index and
     * page position refer to the same page.
     */
    public final void setupTabs() {
        QMUIFragmentPagerAdapter adapter = new QMUIFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public QmuiFragment createFragment(int position) {
                QmuiFragment fragment = null;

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
                    // getCount is 4, so only positions 0 to 3 are requested; anything else falls
                    // back to a Wi-Fi page.
                    default:
                        fragment = new WifiFragment();
                }

                return fragment;
            }

            @Override
            public int getCount() {
                return 4;
            }
        };
        mViewPager.setAdapter(adapter);

        // One builder is reused for all four tabs: the size, scale and colour settings here apply
        // to each tab, and the icons and text are set again before every build.
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        // Text is 13sp when unselected and 15sp when selected, converted to pixels.
        builder.setTextSize(QMUIDisplayHelper.sp2px(x(), 13), QMUIDisplayHelper.sp2px(x(),15));
        builder.setSelectedIconScale(1.2f);

        builder.setNormalDrawable(ContextCompat.getDrawable(x(), R.drawable.sw_wifi));
        builder.setSelectedDrawable(ContextCompat.getDrawable(x(), R.drawable.wifi_wifi));
        builder.setText(N(R.string.home_wifi));

        QMUITab wifiTab = builder.build(x());

        builder.setNormalDrawable(ContextCompat.getDrawable(x(), R.drawable.tap_vpnweixuanzhong));
        builder.setSelectedDrawable(ContextCompat.getDrawable(x(), R.drawable.tap_vpnxuanzhong));
        builder.setText("Vpn");
        QMUITab vpnTab = builder.build(x());

        builder.setNormalDrawable(ContextCompat.getDrawable(x(), R.drawable.wifi_smartwifi));
        builder.setSelectedDrawable(ContextCompat.getDrawable(x(), R.drawable.sw_smartwifi));
        builder.setText(N(R.string.home_smart));
        QMUITab smartWifiTab = builder.build(x());

        builder.setNormalDrawable(ContextCompat.getDrawable(x(), R.drawable.sw_me));
        builder.setSelectedDrawable(ContextCompat.getDrawable(x(), R.drawable.wode_dlzt));
        builder.setText(N(R.string.home_me));
        QMUITab meTab = builder.build(x());

        // Tabs are added in the same order as the adapter positions.
        mTabSegment.addTab(wifiTab);
        mTabSegment.addTab(vpnTab);
        mTabSegment.addTab(smartWifiTab);
        mTabSegment.addTab(meTab);

        // Passing false keeps the hand-built tabs above instead of taking titles from the adapter.
        mTabSegment.setupWithViewPager(mViewPager, false);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);

        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onDoubleTap(int index) {

            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {
                // Reselecting a tab clears its sign count.
                mTabSegment.clearSignCountView(index);
            }

            @Override
            public void onTabSelected(int index) {

                // On the VPN page (index 1), the app name replaces the VPN shortcut button, which
                // would only lead to the page already shown.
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
                startFragment(new PasswordLibraryFragment());
            }
        });

        mWifiSwitchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles based on the controller's current state. The icon is not changed here;
                // the state listener changes it when the controller reports the new state.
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
                // Because setupTabs linked the pager to the tabs, moving to page 1 also selects
                // tab 1, and onTabSelected then hides this button.
                mViewPager.setCurrentItem(1);
            }
        });
    }

    /**
     * Registers two listeners on the shared controller, sets the switch icon from the current
     * state, then starts a scan whose results reach the network list listener.
     */
    public final void setupWifiController() {
        wifiController = WifiControllerImpl.getInstance(x());

        // instantiateItem(mViewPager, 0) returns the page at position 0, creating it if needed, so
        // every state reaches the Wi-Fi page even if that tab has not been shown.
        wifiController.addStateListener(wifiStateListener = new WifiStateListener() {
            @Override
            public void onStateChanged(State state) {
                ((WifiFragment) mViewPager.getAdapter().instantiateItem(mViewPager, 0)).applyWifiState(state);
                // Only ENABLED and DISABLED change the icon; any other state leaves it as it was.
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

        // Each network list the controller reports is handed to the Wi-Fi page at position 0.
        wifiController.addNetworkListListener(networkListListener = new NetworkListListener() {
            @Override
            public void onNetworksChanged(List<WifiNetworkInfo> networkList) {
                ((WifiFragment) mViewPager.getAdapter().instantiateItem(mViewPager, 0)).updateWifiList(networkList);
            }
        });

        // Sets the icon from the current state, so it is correct before any state event arrives.
        if (wifiController.isWifiEnabled()) {
            mWifiSwitchBtn.setImageDrawable(J().getDrawable(R.drawable.wifi_kg_1));
        } else {
            mWifiSwitchBtn.setImageDrawable(J().getDrawable(R.drawable.wifi_kg_2));
        }

        wifiController.startScan();
    }
    /**
     * Shows an ad of the given style inside the ad frame, and does nothing when the frame is null.
     */
    public final void  loadAd(String style){
        if(m_adBg!=null)
            mainlib.showNativeAd(style,q(),m_adBg, mainlib.AdSizeType.Size_90);
    }
    /**
     * Binding must come first because every setup call uses bound views. setupTabs sets the
     * adapter that the Wi-Fi listeners look up.
     */
    @Override
    public View createContentView() {
        FrameLayout rootView = (FrameLayout)LayoutInflater.from(q()).inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, rootView);

        setupWifiController();
        setupClickListeners();
        setupTabs();

        // The terms dialog appears only when the language is not CN and the stored isAgree flag is
        // false, so after the user agrees it is not shown again.
        if(!MainApplication.language.equals("CN"))
        {
          if(!PrefsHelper.getBoolean("isAgree",false))
          {
              // Posted with a 100 ms delay on the main looper, so it runs after createContentView
              // has returned the root view.
              new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                  @Override
                  public void run() {

                      View container = LayoutInflater.from(x()).inflate(R.layout.dialog_term_condition, null);
                      // This local mAppName is the dialog's text view; it shadows the top-bar
                      // field with the same name.
                      QMUISpanTouchFixTextView mAppName = container.findViewById(R.id.mAppName);
                      mAppName.setMovementMethodDefault();
                      mAppName.setNeedForceEventToParent(true);
                      mAppName.setText(buildTermSpans(mAppName, J().getString(R.string.term_condition_content1)));

                      QMUISpanTouchFixTextView mTermCondition = container.findViewById(R.id.mTermCondition);
                      mTermCondition.setMovementMethodDefault();
                      mTermCondition.setNeedForceEventToParent(true);
                      mTermCondition.setText(buildTermSpans(mTermCondition, J().getString(R.string.term_condition_content3)));

                      // The popup is 300 dp wide and 350 dp tall.
                      QMUIPopup  tipPopup =  QMUIPopups.popup(x(),QMUIDisplayHelper.dp2px(x(),300),QMUIDisplayHelper.dp2px(x(),350));


                      // The popup shows the dialog layout with 60% background dim and corner
                      // radius 10, grows in from the centre, and exits the process on dismissal
                      // unless isAgree is true.
                      QMUIPopup popup = tipPopup
                              .view(container)
                              .dimAmount(0.6f)
                              .radius(10)
                              .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                              .skinManager(QMUISkinManager.defaultInstance(x()))
                              .onDismiss(new PopupWindow.OnDismissListener() {
                                  @Override
                                  public void onDismiss() {
                                      // Closing the dialog without accepting the terms exits the app
                                      // Agree stores true before dismissing, so only Disagree or
                                      // any other dismissal exits the process.
                                      if(!PrefsHelper.getBoolean("isAgree",false)){
                                          System.exit(0);
                                      }
                                  }
                              })
                              .show(Q());

                      // Listeners are attached after show(). Each button writes isAgree before
                      // dismissing, so onDismiss reads the new value.
                      QMUIRoundButton mAgreeButton = container.findViewById(R.id.mAgreeButton);
                      mAgreeButton.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              PrefsHelper.putBoolean("isAgree",true);
                              popup.dismiss();
                          }
                      });

                      QMUIRoundButton mDisagreeButton = container.findViewById(R.id.mDisagreeButton);
                      mDisagreeButton.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              // Storing false before dismissing means the dismiss handler will
                              // call System.exit.
                              PrefsHelper.putBoolean("isAgree",false);
                              popup.dismiss();
                          }
                      });
                  }
              },100);
          }
        }

        return rootView;
    }


    /**
     * Runs on every resume: the root view takes focus so its key listener receives the back key.
     */
    @Override
    public void onResume() {
        super.onResume();

        Q().setFocusableInTouchMode(true);
        Q().requestFocus();
        Q().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Two back presses within 1000 ms finish the activity. E.g. presses at 5000
                    // and 5600 ms show the toast and then finish; presses at 5000 and 6200 ms show
                    // the toast twice.
                    if ((System.currentTimeMillis() - lastBackPressTime) > 1000) {
                        lastBackPressTime = System.currentTimeMillis();
                        ToastHelper.show(R.string.app_exit);
                    } else {
                        q().finish();
                    }

                    // Returning true consumes the back key-down, so the default back handling does
                    // not run for it.
                    return true;
                }

                return false;
            }
        });
        // Skipped if the fragment paused less than five seconds ago.
        if(adAllowed)
            loadAd("vpnhome");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller outlives this view: its listeners go with it
        wifiController.removeStateListener(wifiStateListener);
        wifiController.removeNetworkListListener(networkListListener);
    }
  
    @Override
    public void onPause() {
        super.onPause();
        // The home ad is not reloaded until five seconds after leaving
        adAllowed = false;
        // Each pause posts its own timer. After two quick pauses, the first timer re-enables ads
        // less than five seconds after the second pause.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adAllowed = true;
            }
        },5000);
    }
}
