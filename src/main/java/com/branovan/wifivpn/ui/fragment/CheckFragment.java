/*
 * Runs a timed, three-stage network check screen: a four-item security list, then a four-item
 * calibration list under a rising wave, then a one-item speed test whose measured rate is handed
 * to SpeedTestFragment. Each stage rebuilds mGroupListView and listItems. A self-reposting
 * Runnable on progressHandler then moves a progress bar up one step per tick, marking the current
 * item done and spinning the next one at 25, 50 and 75. At 100 the security runnable calls
 * startCalibrationCheck, which builds the calibration list and starts the share runnable, and that
 * runnable calls startSpeedTest at its own 100. currentItemIndex, listItems, speedRate and
 * animatorSet are shared across the stages, so the stages must run in this order.
 */
package com.branovan.wifivpn.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelitenight.waveview.library.WaveView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.branovan.wifivpn.MainApplication;
import com.branovan.wifivpn.R;

import app.base.fragment.BaseFragment;
import app.vpn.core.util.NetworkUtil;
import app.wifi.WifiControllerImpl;
import app.ui.common.util.DimenHelper;

import fr.bmartel.speedtest.model.SpeedTestError;
import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;

import app.util.PrefsHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CheckFragment extends BaseFragment {

    @BindView(R.id.tvWifiName)
    public TextView mWifiName;

    @BindView(R.id.security_check_layout)
    public QMUILinearLayout mSecurityCheckLayout;

    @BindView(R.id.connectionImage)
    public ImageView mConnectionImage;

    @BindView(R.id.imgSecurity)
    public ImageView mSecurity;

    //连接图标
    @BindView(R.id.securityImage)
    public ImageView mSecurityImage;

    //连接进度
    @BindView(R.id.security_progress_bar)
    public QMUIProgressBar mSecurityProgressBar;

    //连接阴影
    @BindView(R.id.effect)
    public ImageView mEffect;

    //连接背景
    @BindView(R.id.security_bg)
    public ImageView mSecurityBg;

    //分享图标
    @BindView(R.id.shareImage)
    public ImageView mShareImage;

    //分享进度
    @BindView(R.id.share_progress_bar)
    public QMUIProgressBar mShareProgressBar;

    //网速背景
    @BindView(R.id.speed_bg)
    public ImageView mSpeedBg;

    //网速指针
    @BindView(R.id.point)
    public ImageView mPoint;

    @BindView(R.id.groupList)
    public QMUIGroupListView mGroupListView;

    //进度条
    @BindView(R.id.wave)
    public WaveView mWaveView;

    @BindView(R.id.sv_check)
    public ScrollView mScrollView;

    /**
     * Static accessor used by the anonymous progress Runnables to reach progressHandler, so they
     * can re-post themselves or clear it. It returns the same instance as the field, so removing
     * callbacks through it also cancels anything posted directly on progressHandler.
     */
    public static Handler getProgressHandler(CheckFragment checkFragment) {
        return checkFragment.progressHandler;
    }

    /**
     * Used only for the delayed switch to SpeedTestFragment that startSpeedTest posts. onDestroy
     * clears it, so that switch cannot fire after the fragment is gone.
     */
    public final Handler handler = new Handler();

    //进度更新handler
    public final Handler progressHandler = new Handler();

    //列表项
    public List<QMUICommonListItemView> listItems = new ArrayList<>();

    //当前动画的列表项
    public int currentItemIndex = 0;

    /**
     * Written from the speed-test listener's onProgress and read on the main thread by the delayed
     * Runnable in startSpeedTest. volatile makes the latest write visible across those threads,
     * and startSpeedTest resets it to 0 before each run.
     */
    public volatile float speedRate = 0;

    /**
     * Stays null until startWaveAnimation runs. startSpeedTest cancels it without a null check, so
     * the calibration stage, which starts the wave, must come first. onDestroy does check for
     * null.
     */
    public AnimatorSet animatorSet;

    @Override
    public View createContentView() {
        // Inflates with a null parent, then binds the ButterKnife fields before initSecurityView
        // runs, because that method and the whole chain after it touch the bound views at once.
        View root = LayoutInflater.from(q()).inflate(R.layout.fragment_security_check, null);
        ButterKnife.bind(this, root);
        initSecurityView();
        return root;
    }

    /**
     * 初始化安全检测
     */
    public final void initSecurityView() {

        // Shows the name of the Wi-Fi network connected when the view is built. The label is
        // replaced later by the speed-detection title in startSpeedTest.
        mWifiName.setText(WifiControllerImpl.getInstance(this.x()).getConnectedNetwork().name());

        // Returning true consumes every touch event, so the user cannot scroll the ScrollView by
        // dragging while the checks run.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });

        // Building the security list also starts its progress Runnable, so the full chain of
        // stages begins here.
        setupSecurityCheckList();
    }

    /**
     * 安全列表项
     */
    public final void setupSecurityCheckList() {

        // Removes the old views and items first. Without this, listItems would still hold views
        // from an earlier list, and the progress Runnable would animate views that are no longer
        // shown.
        mGroupListView.removeAllViews();

        listItems.clear();

        // 配置图标
        mSecurityImage.setImageDrawable(J().getDrawable(R.drawable.wifi_js_fenxaing333));

        mShareImage.setImageDrawable(J().getDrawable(R.drawable.wifi_anjianbz333));

        // Shows the security graphic and hides the speed gauge and its needle. startSpeedTest
        // reverses these settings later.
        mSecurity.setVisibility(View.VISIBLE);
        mPoint.setVisibility(View.GONE);
        mSpeedBg.setVisibility(View.GONE);

        // 创建列表项
        String[] listItemsString = new String[] {
                N(R.string.security_wifi_connect),
                N(R.string.security_wifi_network),
                N(R.string.security_wifi_encrypt),
                N(R.string.security_wifi_arp)
        };

        // 创建分组
        QMUIGroupListView.Section section = QMUIGroupListView.newSection(this.x());
        section.setLeftIconSize(DimenHelper.dpToPx(this.x(), 0), ViewGroup.LayoutParams.WRAP_CONTENT);
        section.setMiddleSeparatorInset(DimenHelper.dpToPx(this.x(), 0), 0);
        section.setShowSeparator(false);
        section.setUseDefaultTitleIfNone(false);
        section.setUseTitleViewForSectionSpace(false);

        // Builds one 35 dp row per label. Every row starts with the same in-progress icon, and the
        // progress Runnable swaps it for a result icon.
        for (int i = 0; i < listItemsString.length; i++) {
            QMUICommonListItemView itemView = mGroupListView.createItemView(listItemsString[i]);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenHelper.dpToPx(this.x(), 35)));
            itemView.setImageDrawable(J().getDrawable(R.drawable.wifi_anjian_jcz));
            int paddingRig = 0;
            // The left padding depends on the language flag: 100 dp when it is not "CN" and 125 dp
            // when it is, which shifts the row content sideways. Only the left side changes; the
            // other padding is kept as it was.
            if (!MainApplication.language.equals("CN")) {
                paddingRig = DimenHelper.dpToPx(this.x(), 100);
            } else {
                paddingRig = DimenHelper.dpToPx(this.x(), 125);
            }
            itemView.setPadding(paddingRig, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
            // The tag holds the row's position, 0 to 3, which is the same index used for
            // listItems.
            itemView.setTag(i);
            itemView.getTextView().setTextColor(J().getColor(R.color.qmui_config_color_50_pure_black));
            section.addItemView(itemView, null);

            listItems.add(itemView);
        }

        // 添加到列表
        section.addTo(mGroupListView);

        // Starts at the first row, which is the row that startSecurityProgress spins first.
        currentItemIndex = 0;
        startSecurityProgress();
    }

    /**
     * 标定项
     */
    public final void setupCalibrationList() {

        // Clears the security rows so that listItems holds only the four calibration rows.
        // currentItemIndex is not reset here; it relies on the security stage having set it to 0
        // at progress 100.
        mGroupListView.removeAllViews();

        listItems.clear();

        mSecurity.setVisibility(View.GONE);

        // Starts the wave first, because startSpeedTest later cancels the animatorSet created
        // here.
        startWaveAnimation();

        // 创建列表项
        String[] listItemsString = new String[] {
                N(R.string.security_wifi_calibration),
                N(R.string.security_wifi_optimization),
                N(R.string.security_wifi_configuration),
                N(R.string.security_wifi_connection)
        };

        // 创建分组
        QMUIGroupListView.Section section = QMUIGroupListView.newSection(this.x());
        section.setLeftIconSize(DimenHelper.dpToPx(this.x(), 0), ViewGroup.LayoutParams.WRAP_CONTENT);
        section.setMiddleSeparatorInset(DimenHelper.dpToPx(this.x(), 0), 0);
        section.setShowSeparator(false);
        section.setUseDefaultTitleIfNone(false);
        section.setUseTitleViewForSectionSpace(false);

        for (int i = 0; i < listItemsString.length; i++) {
            QMUICommonListItemView itemView = mGroupListView.createItemView(listItemsString[i]);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenHelper.dpToPx(this.x(), 35)));
            itemView.setImageDrawable(J().getDrawable(R.drawable.wifi_anjian_jcz));
            int paddingRig = 0;
            // The calibration rows use 65 dp of left padding when the language is not "CN" and 120
            // dp when it is, which differs from the security list.
            if (!MainApplication.language.equals("CN")) {
                paddingRig = DimenHelper.dpToPx(this.x(), 65);
            } else {
                paddingRig = DimenHelper.dpToPx(this.x(), 120);
            }
            itemView.setPadding(paddingRig, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
            itemView.setTag(i);
            itemView.getTextView().setTextColor(J().getColor(R.color.qmui_config_color_50_pure_black));
            section.addItemView(itemView, null);

            listItems.add(itemView);
        }

        // 添加到列表
        section.addTo(mGroupListView);

        // Starts the second progress stage on the same progressHandler. It clears the security
        // Runnable's queue before posting its own.
        startShareProgress();
    }

    /**
     * 动画
     */
    public final void startPulseAnimation(final ImageView imageView, final long time) {
        // Fades from fully visible to invisible over time ms and restarts from opaque on each
        // repeat. setFillBefore keeps the start value shown before the first frame.
        final AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation1.setDuration(time);
        alphaAnimation1.setRepeatCount(Animation.INFINITE);
        alphaAnimation1.setFillBefore(true);
        alphaAnimation1.setRepeatMode(Animation.RESTART);

        // Grows from 80% to 130% of the view's size around its centre over the same duration, so
        // the view pulses outward while it fades.
        final ScaleAnimation scaleAnimation1 = new ScaleAnimation(0.8f, 1.3f, 0.8f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation1.setDuration(time);
        scaleAnimation1.setRepeatCount(Animation.INFINITE);
        scaleAnimation1.setRepeatMode(Animation.RESTART);

        // false lets each child keep its own interpolator instead of sharing one set on the group.
        // Both children repeat without end, so the pulse runs until the view's animation is
        // replaced or cleared.
        final AnimationSet set = new AnimationSet(false);
        set.addAnimation(scaleAnimation1);
        set.addAnimation(alphaAnimation1);

        imageView.startAnimation(set);
    }

    /**
     * 进度条动画
     */
    public void startSecurityProgress() {
        //旋转动画
        RotateAnimation mControlIndex = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // A full turn every 2000 ms at constant speed. A repeat count of -1 equals
        // Animation.INFINITE, so the icon spins until clearAnimation is called at the next quarter
        // mark.
        mControlIndex.setInterpolator(new LinearInterpolator());
        mControlIndex.setDuration(2000);
        mControlIndex.setRepeatCount(-1);
        mControlIndex.setFillAfter(false);
        mControlIndex.setStartOffset(10);

        //进入第一个
        listItems.get(currentItemIndex).findViewById(R.id.group_list_item_imageView).setAnimation(mControlIndex);

        // The pulse shares the 2000 ms period of the spinner.
        startPulseAnimation(mEffect, 2000);

        //清除之前的任务
        progressHandler.removeCallbacksAndMessages(null);

        // Resets both bars here, including the share bar, so that a restarted check begins from
        // empty.
        mSecurityProgressBar.setProgress(0, false);
        mShareProgressBar.setProgress(0, false);
        // The first tick comes after 100 ms and each later tick 30 ms apart. The bar therefore
        // reaches 100 after about 100 + 99 × 30 ≈ 3070 ms.
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //进度递增
                mSecurityProgressBar.setProgress(mSecurityProgressBar.getProgress() + 1, false);
                //安排下一次更新
                getProgressHandler(CheckFragment.this).postDelayed(this, 30);

                //判断是否结束
                if (mSecurityProgressBar.getProgress() >= 100) {
                    // The next tick is posted before this check runs, so this removal cancels the
                    // tick just posted. Calling startCalibrationCheck below only after this
                    // removal keeps the share Runnable it posts from being removed as well.
                    getProgressHandler(CheckFragment.this).removeCallbacksAndMessages(null);
                }

                // At 25 the first row, index 0, gets the done icon. The index then moves to 1 and
                // that row starts spinning.
                if (mSecurityProgressBar.getProgress() == 25) {
                    //清除动画
                    listItems.get(currentItemIndex).findViewById(R.id.group_list_item_imageView).clearAnimation();
                    //添加标记
                    listItems.get(currentItemIndex).setImageDrawable(J().getDrawable(R.drawable.wifi_anjian_duihaowc));

                    //旋转动画
                    RotateAnimation mControlIndex = new RotateAnimation(0.0f, 360.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    mControlIndex.setInterpolator(new LinearInterpolator());
                    mControlIndex.setDuration(2000);
                    mControlIndex.setRepeatCount(-1);
                    mControlIndex.setFillAfter(false);
                    mControlIndex.setStartOffset(10);
                    //进入下一个
                    listItems.get(++currentItemIndex).findViewById(R.id.group_list_item_imageView).startAnimation(mControlIndex);
                }

                // At 50 row 1 gets an icon that depends on NetworkUtil.isConnected: the done icon
                // when connected, wifi_jcwc2 otherwise. The index then moves to 2.
                if (mSecurityProgressBar.getProgress() == 50) {
                    //清除动画
                    listItems.get(currentItemIndex).findViewById(R.id.group_list_item_imageView).clearAnimation();
                    //添加标记
                    listItems.get(currentItemIndex).setImageDrawable(J().getDrawable(R.drawable.wifi_anjian_duihaowc));

                    //旋转动画
                    RotateAnimation mControlIndex = new RotateAnimation(0.0f, 360.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    mControlIndex.setInterpolator(new LinearInterpolator());
                    mControlIndex.setDuration(2000);
                    mControlIndex.setRepeatCount(-1);
                    mControlIndex.setFillAfter(false);
                    mControlIndex.setStartOffset(10);
                    //判断网络是否已经连接，已连接打勾图标，未连接显示未完成图标
                    if (NetworkUtil.isConnected(CheckFragment.this.x()))
                        listItems.get(currentItemIndex).setImageDrawable(J().getDrawable(R.drawable.wifi_anjian_duihaowc));
                    else
                        listItems.get(currentItemIndex).setImageDrawable(J().getDrawable(R.drawable.wifi_jcwc2));
                    //进入下一个
                    listItems.get(++currentItemIndex).findViewById(R.id.group_list_item_imageView).startAnimation(mControlIndex);
                }

                // At 75 the icon of row 2 depends on whether the connected network reports
                // isSecure. The index then moves to 3, the last row.
                if (mSecurityProgressBar.getProgress() == 75) {
                    //清除动画
                    listItems.get(currentItemIndex).findViewById(R.id.group_list_item_imageView).clearAnimation();
                    //判断网络状态，变换图标
                    if (WifiControllerImpl.getInstance(CheckFragment.this.x()).getConnectedNetwork().isSecure()) {
                        listItems.get(currentItemIndex).setImageDrawable(J().getDrawable(R.drawable.wifi_anjian_duihaowc));
                    } else {
                        listItems.get(currentItemIndex).setImageDrawable(J().getDrawable(R.drawable.wifi_jcwc2));
                    }

                    //旋转动画
                    RotateAnimation mControlIndex = new RotateAnimation(0.0f, 360.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    mControlIndex.setInterpolator(new LinearInterpolator());
                    mControlIndex.setDuration(2000);
                    mControlIndex.setRepeatCount(-1);
                    mControlIndex.setFillAfter(false);
                    mControlIndex.setStartOffset(10);
                    //进入下一个
                    listItems.get(++currentItemIndex).findViewById(R.id.group_list_item_imageView).startAnimation(mControlIndex);
                }

                // At 100 the last row, index 3, is marked done without advancing the index, which
                // avoids reading past the fourth row.
                if (mSecurityProgressBar.getProgress() == 100) {
                    //清除动画
                    listItems.get(currentItemIndex).findViewById(R.id.group_list_item_imageView).clearAnimation();
                    //添加标记
                    listItems.get(currentItemIndex).setImageDrawable(J().getDrawable(R.drawable.wifi_anjian_duihaowc));

                    currentItemIndex = 0;
                    //当网络加密，并且已经连接，则加密检测通过
                    if (WifiControllerImpl.getInstance(CheckFragment.this.x()).getConnectedNetwork().isSecure() && NetworkUtil.isConnected(CheckFragment.this.x())) {
                        mSecurityImage.setImageDrawable(J().getDrawable(R.drawable.wifi_anjianbz));
                    } else {
                        mSecurityImage.setImageDrawable(J().getDrawable(R.drawable.wifi_anjianbz222));
                    }

                    // Runs inside this tick, after the queue has been cleared above, and moves
                    // straight on to the calibration stage.
                    startCalibrationCheck(CheckFragment.this);

                }
            }

        }, 100);

    }

    /**
     * 网速动画
     */
    public void startSpeedTestAnimation() {
        //旋转动画
        RotateAnimation mControlIndex = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The row spinner uses the same 2000 ms full-turn spin as in the other stages. It is
        // attached with setAnimation, so it runs when the row is next drawn.
        mControlIndex.setInterpolator(new LinearInterpolator());
        mControlIndex.setDuration(2000);
        mControlIndex.setRepeatCount(-1);
        mControlIndex.setFillAfter(false);
        mControlIndex.setStartOffset(10);

        //进入第一个
        listItems.get(currentItemIndex).findViewById(R.id.group_list_item_imageView).setAnimation(mControlIndex);

        //指针来回摆动
        RotateAnimation mControlIndexs = new RotateAnimation(-110.0f, 110.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mControlIndexs.setInterpolator(new LinearInterpolator());
        mControlIndexs.setDuration(1000);
        mControlIndexs.setRepeatCount(-1);
        mControlIndexs.setFillAfter(false);
        mControlIndexs.setStartOffset(10);
        mControlIndexs.setRepeatMode(Animation.REVERSE);

        //设置指针动画
        mPoint.setAnimation(mControlIndexs);

        // The pulse behind the gauge keeps the same 2000 ms rhythm as the other stages.
        startPulseAnimation(mEffect, 2000);
    }

    /**
     * 分享进度条动画
     */
    public void startShareProgress() {
        //旋转动画
        RotateAnimation mControlIndex = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // This spinner marks calibration row 0. It needs currentItemIndex to be 0 when this method
        // is called.
        mControlIndex.setInterpolator(new LinearInterpolator());
        mControlIndex.setDuration(2000);
        mControlIndex.setRepeatCount(-1);
        mControlIndex.setFillAfter(false);
        mControlIndex.setStartOffset(10);

        //进入第一个
        listItems.get(currentItemIndex).findViewById(R.id.group_list_item_imageView).setAnimation(mControlIndex);

        startPulseAnimation(mEffect, 2000);

        //清除之前的任务
        progressHandler.removeCallbacksAndMessages(null);

        // Only the share bar is reset here. The security bar stays at 100.
        mShareProgressBar.setProgress(0, false);
        // Ticks every 50 ms after a first delay of 100 ms, so this stage reaches 100 after about
        // 100 + 99 × 50 ≈ 5050 ms. That is slower than the 30 ms security stage.
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //进度递增
                mShareProgressBar.setProgress(mShareProgressBar.getProgress() + 1, false);
                //安排下一次更新
                getProgressHandler(CheckFragment.this).postDelayed(this, 50);

                //判断是否结束
                if (mShareProgressBar.getProgress() >= 100) {
                    // As in the security stage, this removes the tick that was just re-posted.
                    // startSpeedTest below uses the other handler, so it is not affected.
                    getProgressHandler(CheckFragment.this).removeCallbacksAndMessages(null);
                }

                // Every calibration row gets the done icon with no condition. Only the pace
                // differs from the security stage.
                if (mShareProgressBar.getProgress() == 25) {
                    //清除动画
                    listItems.get(currentItemIndex).findViewById(R.id.group_list_item_imageView).clearAnimation();
                    //添加标记
                    listItems.get(currentItemIndex).setImageDrawable(J().getDrawable(R.drawable.wifi_anjian_duihaowc));

                    //旋转动画
                    RotateAnimation mControlIndex = new RotateAnimation(0.0f, 360.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    mControlIndex.setInterpolator(new LinearInterpolator());
                    mControlIndex.setDuration(2000);
                    mControlIndex.setRepeatCount(-1);
                    mControlIndex.setFillAfter(false);
                    mControlIndex.setStartOffset(10);
                    //进入下一个
                    listItems.get(++currentItemIndex).findViewById(R.id.group_list_item_imageView).startAnimation(mControlIndex);
                }

                if (mShareProgressBar.getProgress() == 50) {
                    //清除动画
                    listItems.get(currentItemIndex).findViewById(R.id.group_list_item_imageView).clearAnimation();
                    //添加标记
                    listItems.get(currentItemIndex).setImageDrawable(J().getDrawable(R.drawable.wifi_anjian_duihaowc));

                    //旋转动画
                    RotateAnimation mControlIndex = new RotateAnimation(0.0f, 360.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    mControlIndex.setInterpolator(new LinearInterpolator());
                    mControlIndex.setDuration(2000);
                    mControlIndex.setRepeatCount(-1);
                    mControlIndex.setFillAfter(false);
                    mControlIndex.setStartOffset(10);
                    //进入下一个
                    listItems.get(++currentItemIndex).findViewById(R.id.group_list_item_imageView).startAnimation(mControlIndex);;
                }

                // At 75 row 2 is done and the index moves to 3, the last calibration row.
                if (mShareProgressBar.getProgress() == 75) {
                    //清除动画
                    listItems.get(currentItemIndex).findViewById(R.id.group_list_item_imageView).clearAnimation();
                    //添加标记
                    listItems.get(currentItemIndex).setImageDrawable(J().getDrawable(R.drawable.wifi_anjian_duihaowc));

                    //旋转动画
                    RotateAnimation mControlIndex = new RotateAnimation(0.0f, 360.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    mControlIndex.setInterpolator(new LinearInterpolator());
                    mControlIndex.setDuration(2000);
                    mControlIndex.setRepeatCount(-1);
                    mControlIndex.setFillAfter(false);
                    mControlIndex.setStartOffset(10);
                    //进入下一个
                    listItems.get(++currentItemIndex).findViewById(R.id.group_list_item_imageView).startAnimation(mControlIndex);
                }

                // At 100 row 3 is done, the index is reset for the single speed row, the share
                // icon changes, and the speed test starts.
                if (mShareProgressBar.getProgress() == 100) {
                    //清除动画
                    listItems.get(currentItemIndex).findViewById(R.id.group_list_item_imageView).clearAnimation();
                    //添加标记
                    listItems.get(currentItemIndex).setImageDrawable(J().getDrawable(R.drawable.wifi_anjian_duihaowc));

                    currentItemIndex = 0;
                    mShareImage.setImageDrawable(J().getDrawable(R.drawable.wifi_js_fenxaing222));
                    CheckFragment.this.startSpeedTest();
                }
            }

        }, 100);

    }

    /**
     * 网速列表项
     */
    public void startSpeedTest() {

        // Hides the wave and stops its animators before the gauge is shown. animatorSet must have
        // been created by startWaveAnimation at this point.
        mWaveView.setShowWave(false);
        animatorSet.cancel();
        mSpeedBg.setVisibility(View.VISIBLE);
        mPoint.setVisibility(View.VISIBLE);
        mSecurityBg.setVisibility(View.GONE);

        // Replaces the calibration rows with a single speed-test row. The row still uses index 0,
        // which startSpeedTestAnimation spins.
        mGroupListView.removeAllViews();

        listItems.clear();

        // The top label switches from the network name to the speed-detection title.
        mWifiName.setText(R.string.security_wifi_speed_detection);

        // 创建列表项
        String[] listItemsString = new String[] {
                N(R.string.security_wifi_speed_test)
        };

        // 创建分组
        QMUIGroupListView.Section section = QMUIGroupListView.newSection(this.x());
        section.setLeftIconSize(DimenHelper.dpToPx(this.x(), 0), ViewGroup.LayoutParams.WRAP_CONTENT);
        section.setMiddleSeparatorInset(DimenHelper.dpToPx(this.x(), 0), 0);
        section.setShowSeparator(false);
        section.setUseDefaultTitleIfNone(false);
        section.setUseTitleViewForSectionSpace(false);

        for (int i = 0; i < listItemsString.length; i++) {
            QMUICommonListItemView itemView = mGroupListView.createItemView(listItemsString[i]);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenHelper.dpToPx(this.x(), 35)));
            itemView.setImageDrawable(J().getDrawable(R.drawable.wifi_anjian_jcz));
            int paddingRig = 0;
            // The speed row uses 100 dp of left padding when the language is not "CN" and 120 dp
            // when it is.
            if (!MainApplication.language.equals("CN")) {
                paddingRig = DimenHelper.dpToPx(this.x(), 100);
            } else {
                paddingRig = DimenHelper.dpToPx(this.x(), 120);
            }
            itemView.setPadding(paddingRig, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
            itemView.setTag(i);
            itemView.getTextView().setTextColor(J().getColor(R.color.qmui_config_color_50_pure_black));
            section.addItemView(itemView, null);

            listItems.add(itemView);
        }

        // 添加到列表
        section.addTo(mGroupListView);

        // Clears the rate left by any earlier run. If no progress report arrives within 5 s, the
        // result screen gets 0.0.
        speedRate = 0;
        currentItemIndex = 0;
        startSpeedTestAnimation();

        // Starts the download on the AsyncTask executor so the network work stays off the main
        // thread. Its listener writes speedRate while it runs.
        new SpeedTestTask().execute();

        // Whatever speedRate holds after 5000 ms is sent on, whether or not the download has
        // finished. The value is passed as a string, for example "0.0" or "123.45", under the key
        // "rate".
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    //实例化SpeedTestFragment
                    SpeedTestFragment speedTestFragment = new SpeedTestFragment();
                    //创建bundle对象
                    Bundle b = new Bundle();
                    //存入数据
                    b.putString("rate",""+ speedRate);
                    //将bundle传递给SpeedTestFragment对象
                    speedTestFragment.setArguments(b);
                    //Fragment跳转
                    CheckFragment.this.startFragment(speedTestFragment);
            }
        }, 5000);
    }

    /**
     * Static entry point the security Runnable uses to rebuild the list as the calibration stage.
     * It simply forwards to setupCalibrationList on the given fragment.
     */
    public static void startCalibrationCheck(CheckFragment checkFragment){
        checkFragment.setupCalibrationList();
    }


    public void startWaveAnimation() {

        // Sets a border of width 0 and draws the wave as a circle.
        mWaveView.setBorder(0,Color.parseColor("#44FFFFFF"));

        mWaveView.setShapeType(WaveView.ShapeType.CIRCLE);

        List<Animator> animators = new ArrayList<>();

        // horizontal animation.
        // wave waves infinitely.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(
                mWaveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(2500);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        // wave grows big then small, repeatedly
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(
                mWaveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animators.add(amplitudeAnim);

        // vertical animation.
        // water level rises from 0 to 0.9
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(
                mWaveView, "waterLevelRatio", 0f, 0.9f);
        waterLevelAnim.setDuration(8000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);

        // All three animators run together in one set, so a single cancel in startSpeedTest or
        // onDestroy stops the whole wave.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);

        mWaveView.setShowWave(true);
        animatorSet.start();

    }

    /**
     * Inner, non-static task, so its listener can write the enclosing fragment's speedRate. It
     * returns null, and there is no onPostExecute; the result only reaches the screen through
     * speedRate.
     */
    public class SpeedTestTask extends AsyncTask<Void, Void, String> {

        @Override
        public String doInBackground(Void... voids) {

            final SpeedTestSocket speedTestSocket = new SpeedTestSocket();

            // Sets the socket timeout of the speed-test library to 5000 ms.
            speedTestSocket.setSocketTimeout(5000);

            speedTestSocket.addSpeedTestListener(new ISpeedTestListener() {

                @Override
                public void onCompletion(SpeedTestReport report) {
                    // called when the download is complete
                    Log.v("speedtest", "[COMPLETED] rate in octet/s : " + report.getTransferRateOctet());
                    // Completion is only logged. The last rate written by onProgress stays in
                    // speedRate.
                    Log.v("speedtest", "[COMPLETED] rate in bit/s   : " + report.getTransferRateBit());
                }

                @Override
                public void onProgress(float percent, SpeedTestReport report) {
                    // called to notify download progress
                    Log.v("speedtest", "[PROGRESS] progress : " + percent + "%");
                    Log.v("speedtest", "[PROGRESS] rate in octet/s : " + report.getTransferRateOctet());
                    Log.v("speedtest", "[PROGRESS] rate in bit/s   : " + report.getTransferRateBit());

                    // Divides the bit rate by 8192, keeping two decimals and rounding away from
                    // zero. For example, 819200 bit/s gives 100.00, and 1000 bit/s gives 0.1220…
                    // which becomes 0.13.
                    speedRate = report.getTransferRateBit().divide(new BigDecimal(8192), 2, BigDecimal.ROUND_UP).floatValue();
                }

                @Override
                public void onError(SpeedTestError speedTestError, String errorMessage) {
                    // called when a download error occurs
                    Log.v("speedtest", speedTestError + ";" + errorMessage);
                }
            });

            // The download address is read from the "speedTestUrl" preference, with a built-in
            // default used when it is not set.
            speedTestSocket.startDownload(PrefsHelper.getString("speedTestUrl", "http://ipv4.ikoula.testdebit.info/5M.iso"));

            return null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops whichever progress Runnable is still ticking, so it cannot update views or start a
        // new stage after the fragment is destroyed.
        progressHandler.removeCallbacksAndMessages(null);
        // The same for the pending switch to the speed result and the endless wave.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) animatorSet.cancel();
    }
}
