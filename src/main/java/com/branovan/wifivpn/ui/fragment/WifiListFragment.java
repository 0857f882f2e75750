/*
 * Shows scan results as up to three grouped sections, tracks which row is connecting or connected,
 * and reacts to the shared WifiControllerImpl. createContentView binds the views, registers a
 * connect-state listener that onDestroyView removes again, and sets up the scan and enable
 * buttons. refreshWifiList rebuilds all rows from a network list, and onWifiStateChanged switches
 * between the list and the no-Wi-Fi layout. Row clicks start connections and record the row in
 * connectedItemView and the target in connectingWifi. Later state callbacks use these to update
 * the row's text or, on a wrong password, to drop the saved password and forget the network.
 */
package com.branovan.wifivpn.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.branovan.wifivpn.MainApplication;
import com.branovan.wifivpn.R;
import com.branovan.wifivpn.manager.wifimanager.ConnectState;
import com.branovan.wifivpn.manager.wifimanager.State;

import app.base.fragment.BaseFragment;
import app.util.PrefsHelper;
import app.util.ToastHelper;
import app.wifi.ConnectStateListener;
import app.wifi.WifiControllerImpl;
import app.wifi.WifiNetworkInfo;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import androidx.core.content.ContextCompat;

/**
 * WiFi penceresi
 */
public class WifiListFragment extends BaseFragment {

    @BindView(R.id.mTopBar)
    public QMUITopBarLayout mTopBar;
    @BindView(R.id.mGroupListView)
    public QMUIGroupListView mGroupListView;
    @BindView(R.id.mScanButton)
    public QMUIAlphaImageButton mScanButton;
    @BindView(R.id.mOpenButton)
    public QMUIRoundButton mOpenButton;
    @BindView(R.id.mNoWifiLayout)
    public QMUILinearLayout mNoWifiLayout;
    @BindView(R.id.mScrollView)
    public ScrollView mScrollView;

    // WiFi listeleri
    public List<WifiNetworkInfo> freeWifiList = new ArrayList<>();
    /**
     * Holds the networks where isHidden() is true and isSecure() is false. Rows in this section
     * connect through connectOpen.
     */
    public List<WifiNetworkInfo> publicWifiList = new ArrayList<>();
    /**
     * Holds the networks where isHidden() is false and isSecure() is true. Rows in this section
     * ask for a password before connecting.
     */
    public List<WifiNetworkInfo> encryptedWifiList = new ArrayList<>();

    /**
     * The row whose detail text the connect-state callbacks update. It is reset to null when rows
     * are rebuilt or Wi-Fi is disabled, and then the callbacks change no row text.
     */
    public QMUICommonListItemView connectedItemView = null;
    /**
     * Takes the prior value of connectedItemView whenever a row click replaces it. It is also set
     * to any connected free row during a rebuild.
     */
    public QMUICommonListItemView previousConnectedView;
    /**
     * The network of the last free or encrypted connect attempt; clicks on open networks do not
     * set it. The WRONG callback uses it to drop the saved password and forget the network, then
     * clears it.
     */
    public WifiNetworkInfo connectingWifi = null;
    public Animation scanAnimation;
    /**
     * Blocks repeated scan clicks until the reset task posted 1000 ms later clears it.
     */
    public boolean scanning = false;
    public ConnectStateListener connectStateListener;

    /**
     * Shared entry point used by the row share button and by the popup menu's share case.
     */
    public static void launchShareDialog(WifiListFragment fragment, String ssid) {
        fragment.showShareDialog(ssid);
    }

    @Override
    public View createContentView() {
        View rootView = LayoutInflater.from(q()).inflate(R.layout.fragment_wifi_list, null);
        // Binding must come before setupScanAndOpenButtons, because that method reads the
        // @BindView fields, which would otherwise still be null.
        ButterKnife.bind(this, rootView);
        // Registers one listener for each created view; onDestroyView removes that same instance.
        observeConnectState();
        setupScanAndOpenButtons();
        return rootView;
    }

    public final void setupScanAndOpenButtons() {
        // Rotates the view one full turn about its centre every 1000 ms and repeats without end
        // (-1). It only stops when the delayed task calls clearAnimation.
        scanAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scanAnimation.setInterpolator(new LinearInterpolator());
        scanAnimation.setDuration(1000);
        scanAnimation.setRepeatCount(-1);
        scanAnimation.setFillAfter(true);


        mScanButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // While the icon is spinning, further clicks are ignored. The second delayed task
                // clears the flag, so this button starts at most one scan per second.
                if (scanning) return;
                scanning = true;
                mScanButton.startAnimation(scanAnimation);
                WifiControllerImpl.getInstance(x()).startScan();
                // The list fades out over 500 ms, and the first delayed task fades it back in over
                // 500 ms. The resulting one-second blink ends when the spin is stopped.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(500);
                mGroupListView.startAnimation(alphaAnimation);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
                        aa.setDuration(500);
                        mGroupListView.startAnimation(aa);
                    }
                }, 500);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScanButton.clearAnimation();
                        scanning = false;
                    }
                }, 1000);
            }
        });

        mOpenButton.setChangeAlphaWhenPress(true);

        mOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiControllerImpl.getInstance(x()).enableWifi();
            }
        });


        // Sets the starting visibility from the current Wi-Fi state. onWifiStateChanged later
        // applies the same show and hide pairs.
        if (WifiControllerImpl.getInstance(x()).isWifiEnabled()) {
            mScrollView.setVisibility(View.VISIBLE);
            mNoWifiLayout.setVisibility(View.GONE);
            mTopBar.setVisibility(View.VISIBLE);
        } else {
            mGroupListView.removeAllViews();
            mScrollView.setVisibility(View.GONE);
            mNoWifiLayout.setVisibility(View.VISIBLE);
            mTopBar.setVisibility(View.GONE);
        }
    }

    public final void observeConnectState() {

        // The listener is stored in a field so that onDestroyView can pass the same instance to
        // removeConnectStateListener.
        WifiControllerImpl.getInstance(x()).addConnectStateListener(connectStateListener = new ConnectStateListener() {
            @Override
            public void onConnectStateChanged(ConnectState state) {
                switch (state) {
                    case UNKNOWN:
                        ToastHelper.show(x(), N(R.string.wifi_connect_unknown));
                        break;
                    // The parent fragment must be a WifiFragment; otherwise the cast throws
                    // ClassCastException. The CONNECTED case casts it the same way.
                    case DISCONNECTED:
                        ((WifiFragment) getParentFragment()).updateSecurityState(State.DISABLED);
                        break;
                    case CONNECTING:
                        // Text goes only to the last clicked or found-connected row. After a
                        // rebuild, or once Wi-Fi is turned off, the field is null and no row text
                        // changes.
                        if (connectedItemView != null) {
                            connectedItemView.setDetailText(N(R.string.wifi_connecting));
                        }
                        break;
                    case CONNECTED:
                        if (connectedItemView != null) {
                            connectedItemView.setDetailText(N(R.string.wifi_connected));
                        }
                        ((WifiFragment) getParentFragment()).updateSecurityState(State.ENABLED);
                        break;
                    case WRONG:
                        ToastHelper.show(x(), N(R.string.wifi_password_wrong));
                        // Yanlış şifre: kayıtlı şifreyi sil ve ağı unut
                        if (connectingWifi !=null){
                            // Saved passwords are a map keyed by network name under "MyPassword".
                            // Only this network's entry is removed, and the map is written back.
                            Map<String, String> authentication = PrefsHelper.getMap("MyPassword", "");
                            if (authentication != null) {
                                authentication.remove(connectingWifi.name());
                                PrefsHelper.putMap("MyPassword", authentication);
                            }
                            // The network is forgotten and connectingWifi is cleared. A second
                            // WRONG event without a new attempt therefore skips this block.
                            WifiControllerImpl.getInstance(x()).forget(connectingWifi);
                            connectingWifi = null;
                        }

                        // The rebuild runs even when connectingWifi was null. It uses the
                        // controller's current networks and does nothing if that list is empty.
                        refreshWifiList(WifiControllerImpl.getInstance(x()).getNetworks());

                        break;
                }


            }
        });


    }


    /**
     * Nothing happens when isAdded() is false or the list is empty. An empty scan result therefore
     * leaves the previous rows on screen.
     */
    public void refreshWifiList(List<WifiNetworkInfo> list) {
        if (!isAdded()) return;
        if (list.size() <= 0) return;

        // The lists are cleared before sorting, so the row tags set below index into this call's
        // results.
        freeWifiList.clear();
        encryptedWifiList.clear();
        publicWifiList.clear();
        // Each entry is sorted by two checks. Hidden and secure entries go to freeWifiList, hidden
        // and not secure to publicWifiList, and secure but not hidden to encryptedWifiList;
        // entries that are neither hidden nor secure get no row. Example: entries (hidden+secure,
        // visible+secure, visible+open) give one free row, one encrypted row and nothing for the
        // third.
        for (int i = 0; i < list.size(); i++) {
            List<WifiNetworkInfo> arr;
            if (list.get(i).isHidden()) {
                if (list.get(i).isSecure()) {
                    arr = freeWifiList;
                } else {
                    arr = publicWifiList;
                }
            } else {
                if (list.get(i).isSecure()) {
                    arr = encryptedWifiList;
                } else {
                    continue;
                }
            }
            arr.add(list.get(i));
        }


        // All rows are recreated, so the old row reference is dropped. A connected free row found
        // below sets it again.
        connectedItemView = null;
        mGroupListView.removeAllViews();

        // Sections appear in the order free, public, encrypted. An empty list adds no section.
        if (freeWifiList != null && freeWifiList.size() > 0) {

            QMUIGroupListView.Section builder = QMUIGroupListView.newSection(x());
            builder.setTitle(N(R.string.wifi_free));

            for (int i = 0; i < freeWifiList.size(); i++) {

                QMUICommonListItemView lv = mGroupListView.createItemView(ContextCompat.getDrawable(x(), R.drawable.wifi_xh1),
                        freeWifiList.get(i).name(), null, 1,
                        0, 110);
                lv.setOrientation(0);
                lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(x(), 50)));
                lv.setImageDrawable(getSignalDrawable(freeWifiList.get(i).getLevel()));
                // The tag is the row's index in freeWifiList. The click handlers read it back to
                // pick the network.
                lv.setTag(i);
                boolean connected = freeWifiList.get(i).isConnected();
                lv.setAccessoryType(3);
                View.OnClickListener onClickListener;
                // A connected row shows the connected icon with 25 dp of right padding, and
                // tapping it opens the action popup. Other rows show a share button with 14 dp of
                // padding and connect directly when tapped.
                if (connected) {
                    lv.addAccessoryCustomView(createConnectedIcon());
                    lv.setPadding(lv.getPaddingLeft(), lv.getPaddingTop(), QMUIDisplayHelper.dp2px(x(), 25), lv.getPaddingBottom());
                    // Both references point at this row, so later CONNECTING or CONNECTED
                    // callbacks update its text.
                    previousConnectedView = lv;
                    connectedItemView = lv;
                    onClickListener = new WifiItemMenuListener(this, i);
                } else {
                    lv.addAccessoryCustomView(createShareButton(freeWifiList.get(i).name()));
                    lv.setPadding(lv.getPaddingLeft(), lv.getPaddingTop(), QMUIDisplayHelper.dp2px(x(), 14), lv.getPaddingBottom());
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v instanceof QMUICommonListItemView) {
                                // The earlier row is remembered before this row takes over; its
                                // detail text is not reset here.
                                previousConnectedView = connectedItemView;
                                connectedItemView = (QMUICommonListItemView) v;
                                connectedItemView.setDetailText(N(R.string.wifi_connecting));
                                // connectingWifi records the target so the WRONG handler can
                                // forget it. connect is called without a password.
                                connectingWifi = freeWifiList.get((int) connectedItemView.getTag());
                                WifiControllerImpl.getInstance(x()).connect(freeWifiList.get((int) connectedItemView.getTag()));
                            }
                        }
                    };
                }
                builder.addItemView(lv, onClickListener);
            }
            builder.setShowSeparator(false);
            builder.addTo(mGroupListView);
        }

        if (publicWifiList != null && publicWifiList.size() > 0) {
            QMUIGroupListView.Section builder = QMUIGroupListView.newSection(x());
            builder.setTitle(N(R.string.wifi_public));

            for (int i = 0; i < publicWifiList.size(); i++) {

                QMUICommonListItemView lv = mGroupListView
                        .createItemView(ContextCompat.getDrawable(x(), R.drawable.wifi_xh1),
                                publicWifiList.get(i).name(), null,
                                1,
                                0, 110);
                // Only a connected open row gets the accessory icon. Unlike the free section,
                // there is no padding change and no popup menu.
                if (publicWifiList.get(i).isConnected()) {
                    lv.setAccessoryType(3);
                    lv.addAccessoryCustomView(createConnectedIcon());
                }
                lv.setOrientation(0);
                lv.setImageDrawable(getSignalDrawable(publicWifiList.get(i).getLevel()));
                lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(x(), 50)));
                lv.setTag(i);


                builder.addItemView(lv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof QMUICommonListItemView) {
                            previousConnectedView = connectedItemView;
                            connectedItemView = (QMUICommonListItemView) v;
                            // The second setDetailText replaces the first, so the row ends up
                            // showing getDescription(). connectingWifi is left unchanged for open
                            // networks.
                            connectedItemView.setDetailText(N(R.string.wifi_connecting));
                            connectedItemView.setDetailText(publicWifiList.get((int) connectedItemView.getTag()).getDescription());
                            WifiControllerImpl.getInstance(x()).connectOpen(publicWifiList.get((int) connectedItemView.getTag()));
                        }
                    }
                });
            }
            builder.setShowSeparator(false);
            builder.addTo(mGroupListView);
        }

        if (encryptedWifiList != null && encryptedWifiList.size() > 0) {

            QMUIGroupListView.Section builder = QMUIGroupListView.newSection(x());
            builder.setTitle(N(R.string.wifi_encrypt));

            for (int i = 0; i < encryptedWifiList.size(); i++) {

                QMUICommonListItemView lv = mGroupListView
                        .createItemView(ContextCompat.getDrawable(x(), R.drawable.wifi_xh1),
                                encryptedWifiList.get(i).name(), null,
                                1,
                                0, 110);
                lv.setOrientation(0);
                lv.setImageDrawable(getSignalDrawable(encryptedWifiList.get(i).getLevel()));
                lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(x(), 50)));
                lv.setTag(i);


                builder.addItemView(lv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof QMUICommonListItemView) {
                            // A new password dialog is built on each click, titled with the
                            // network at this row's tag.
                            QMUIDialog.EditTextDialogBuilder inputDialogBuilder = new QMUIDialog.EditTextDialogBuilder(q());
                            inputDialogBuilder.setTitle(encryptedWifiList.get((int) ((QMUICommonListItemView) v).getTag()).name());
                            inputDialogBuilder.setSkinManager(QMUISkinManager.defaultInstance(x()));
                            inputDialogBuilder.setPlaceholder(N(R.string.wifi_enter_password));
                            inputDialogBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
                            inputDialogBuilder.addAction(N(R.string.wifi_cancel), new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            });
                            inputDialogBuilder.addAction(N(R.string.wifi_connect), new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    CharSequence txt = inputDialogBuilder.getEditText().getText();
                                    // Example: a 7-character entry shows the invalid-password
                                    // toast and leaves the row and connectingWifi untouched. An
                                    // entry of 8 or more characters marks the row as connecting
                                    // and calls connectWithPassword. The dialog closes in both
                                    // cases.
                                    if (txt != null && txt.length() >= 8) {
                                        previousConnectedView = connectedItemView;
                                        // The outer click's view is captured here, so the row
                                        // becomes connectedItemView only after a long enough
                                        // password is confirmed.
                                        connectedItemView = (QMUICommonListItemView) v;
                                        connectedItemView.setDetailText(N(R.string.wifi_connecting));
                                        connectingWifi = encryptedWifiList.get((int) connectedItemView.getTag());
                                        WifiControllerImpl.getInstance(x()).connectWithPassword(encryptedWifiList.get((int) connectedItemView.getTag()), txt.toString());

                                    } else {
                                        ToastHelper.show(x(), N(R.string.wifi_password_invalid));
                                    }

                                    dialog.dismiss();
                                }
                            });
                            inputDialogBuilder.create(R.style.QMUI_Dialog).show();
                        }
                    }
                });
            }
            builder.setShowSeparator(false);
            builder.addTo(mGroupListView);
        }

    }


    /**
     * ENABLED shows the list area and starts a scan. DISABLED hides the list, removes every row
     * and drops connectedItemView, so connect callbacks no longer write to a removed row. Other
     * values change nothing.
     */
    public void onWifiStateChanged(State state) {
        switch (state) {
            case ENABLED:
                mNoWifiLayout.setVisibility(View.GONE);
                mTopBar.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.VISIBLE);
                WifiControllerImpl.getInstance(x()).startScan();
                break;
            case DISABLED:
                mNoWifiLayout.setVisibility(View.VISIBLE);
                mTopBar.setVisibility(View.GONE);
                mScrollView.setVisibility(View.GONE);
                mGroupListView.removeAllViews();
                connectedItemView = null;
                break;
        }
    }

    /**
     * Maps an RSSI in dBm to one of four icons using strict bounds. Example: -45 gives wifi_xh1,
     * -60 gives wifi_xh2 and -75 gives wifi_xh3. The values -85, 0 and anything positive give
     * wifi_xh4, as do the exact boundaries -50, -70 and -80.
     */
    public final Drawable getSignalDrawable(int rssi) {
        if (rssi > -50 && rssi < 0) {
            return J().getDrawable(R.drawable.wifi_xh1);
        } else if (rssi > -70 && rssi < -50) {
            return J().getDrawable(R.drawable.wifi_xh2);
        } else if (rssi > -80 && rssi < -70) {
            return J().getDrawable(R.drawable.wifi_xh3);
        } else {
            return J().getDrawable(R.drawable.wifi_xh4);
        }
    }

    /**
     * Icon placed in the accessory slot of connected rows.
     */
    public final View createConnectedIcon() {
        ImageView imageView = new ImageView(x());
        imageView.setImageResource(R.drawable.wifi_lianjiexianshi);
        return imageView;
    }

    /**
     * Builds a frame with the share label centred over a background image. The frame has its own
     * click listener, so a tap on it opens the share dialog for the captured SSID instead of
     * reaching the row's connect handler. MainApplication.language must not be null, since equals
     * is called on it: "CN" gives a 2 dp bottom margin and any other value 3 dp.
     */
    public final ViewGroup createShareButton(final String ssid) {
        ImageView imageView = new ImageView(x());

        imageView.setImageResource(R.drawable.suoyouanniudibu);


        TextView textView = new TextView(x());
        textView.setText(N(R.string.wifi_share));
        textView.setTextSize(QMUIDisplayHelper.dp2px(x(), 4));
        textView.setTextColor(J().getColor(R.color.qmui_config_color_white));

        FrameLayout frameLayout = new FrameLayout(x());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(imageView, layoutParams);

        FrameLayout.LayoutParams textFrameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textFrameLayoutParams.gravity = Gravity.CENTER;
        if (!MainApplication.language.equals("CN")) {
            textFrameLayoutParams.bottomMargin = QMUIDisplayHelper.dp2px(x(), 3);
        } else {
            textFrameLayoutParams.bottomMargin = QMUIDisplayHelper.dp2px(x(), 2);
        }
        frameLayout.addView(textView, textFrameLayoutParams);

        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchShareDialog(WifiListFragment.this, ssid);
            }
        });

        return frameLayout;
    }

    /**
     * Yeni pencere görünür
     */
    public final void showShareDialog(final String ssid) {
        final QMUIDialog.EditTextDialogBuilder inputDialogBuilder = new QMUIDialog.EditTextDialogBuilder(q());
        inputDialogBuilder.setTitle(ssid);
        inputDialogBuilder.setSkinManager(QMUISkinManager.defaultInstance(x()));
        inputDialogBuilder.setPlaceholder(N(R.string.wifi_enter_password));
        inputDialogBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
        inputDialogBuilder.addAction(N(R.string.wifi_cancel), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        inputDialogBuilder.addAction(N(R.string.wifi_share_it), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                CharSequence txt = inputDialogBuilder.getEditText().getText();
                // Nothing is shared or stored here. An entry of 8 or more characters only shows
                // the share-failed toast, and a shorter or empty entry shows the enter-password
                // text as a toast; the dialog closes either way.
                if (txt != null && txt.length() >= 8) {
                    ToastHelper.show(x(), N(R.string.wifi_share_fail));
                } else {
                    ToastHelper.show(x(), N(R.string.wifi_enter_password));
                }

                dialog.dismiss();

            }
        });
        inputDialogBuilder.create(R.style.QMUI_Dialog).show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller outlives this view: its listener goes with it
        WifiControllerImpl.getInstance(x()).removeConnectStateListener(connectStateListener);
    }
}
