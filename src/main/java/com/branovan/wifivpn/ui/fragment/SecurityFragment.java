/*
 * Shows the current Wi-Fi's check result: either a layout asking to connect, or a check layout
 * with the network name, status images and a score. createContentView binds the views and calls
 * setupButtons, which wires the connect and recheck buttons and runs updateConnectionState once
 * with the current Wi-Fi state. updateConnectionState writes waterLevel. startWaveAnimation reads
 * it for the height of the circular wave and for the number the score view counts to, so the state
 * must be updated before the animation starts. The parent can hand in its pager through setPager
 * so the connect button can switch pages.
 */
package com.branovan.wifivpn.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelitenight.waveview.library.WaveView;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.branovan.wifivpn.R;

import app.base.fragment.BaseFragment;
import app.wifi.WifiControllerImpl;
import app.vpn.core.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.trojx.dancingnumber.DancingNumberView;

public class SecurityFragment extends BaseFragment {
    @BindView(R.id.mConnectButton)
    public QMUIAlphaTextView mConnectButton;

    @BindView(R.id.mNoConnectLayout)
    public QMUILinearLayout mNoConnectLayout;

    @BindView(R.id.mSecurityCheckLayout)
    public QMUILinearLayout mSecurityCheckLayout;

    @BindView(R.id.mSecurityProgressBar)
    public QMUIProgressBar mSecurityProgressBar;

    @BindView(R.id.mShareProgressBar)
    public QMUIProgressBar mShareProgressBar;

    @BindView(R.id.mRecheckButton)
    public ImageView mRecheckButton;

    @BindView(R.id.mCheck)
    public ImageView mCheck;

    @BindView(R.id.mWifiName)
    public TextView mWifiName;

    @BindView(R.id.mConnectionImage)
    public ImageView mConnectionImage;

    @BindView(R.id.mSecurityImage)
    public ImageView mSecurityImage;

    @BindView(R.id.mShareImage)
    public ImageView mShareImage;

    @BindView(R.id.mEffect)
    public ImageView mEffect;

    @BindView(R.id.mWifiState)
    public ImageView mWifiState;

    @BindView(R.id.mWifiScore)
    public DancingNumberView mWifiScore;

    @BindView(R.id.mWaveView)
    public WaveView mWaveView;

    private Handler mHandler = new Handler();

    /**
     * Score from 0 to 100 shared by updateConnectionState and startWaveAnimation: 90 for a secure
     * network that reports a connection, 30 to 60 otherwise. It keeps its previous value (0 at
     * first) while no network is connected.
     */
    public int waterLevel;

    /**
     * Stays null unless setPager is called; the connect button then does nothing when Wi-Fi is on
     * but not connected.
     */
    public QMUIViewPager pager;

    public void setPager(QMUIViewPager pager) {
        this.pager = pager;
    }

    public final void setupButtons() {
        mEffect.setVisibility(View.GONE);

        mConnectButton.setClickable(true);
        mConnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three outcomes: Wi-Fi off turns it on; Wi-Fi on with no connected network moves
                // the pager to page 0; on and connected does nothing.
                if (WifiControllerImpl.getInstance(x()).isWifiEnabled()) {
                    if (WifiControllerImpl.getInstance(x()).getConnectedNetwork() == null) {
                        if (pager != null)
                            pager.setCurrentItem(0);
                    }
                } else {
                    WifiControllerImpl.getInstance(x()).enableWifi();
                }
            }
        });

        // Uses the Wi-Fi state read at this moment; later changes show only if
        // updateConnectionState is called again.
        updateConnectionState(WifiControllerImpl.getInstance(x()).isWifiEnabled());
        // Both bars are filled to 100 at once, since false turns off the animation.
        mSecurityProgressBar.setProgress(100, false);
        mShareProgressBar.setProgress(100, false);

        mRecheckButton.setClickable(true);
        mRecheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recheck opens a new CheckFragment through startFragment.
                startFragment(new CheckFragment());
            }
        });
    }

    /**
     * State false, or state true with no connected network, shows the no-connection layout and
     * leaves waterLevel, the images and the name as they were.
     */
    public void updateConnectionState(boolean state) {
        if (state) {
            mNoConnectLayout.setVisibility(View.GONE);
            mSecurityCheckLayout.setVisibility(View.VISIBLE);
            if (WifiControllerImpl.getInstance(x()).getConnectedNetwork() == null) {
                mNoConnectLayout.setVisibility(View.VISIBLE);
                mSecurityCheckLayout.setVisibility(View.GONE);
                return;
            }
            if (state) {
                // Starts from the secure images and a score of 90; either check below can replace
                // them.
                mWifiState.setImageDrawable(J().getDrawable(R.drawable.wifi_jcwc1));
                mSecurityImage.setImageDrawable(J().getDrawable(R.drawable.wifi_anjianbz));
                waterLevel = 90;
                if (!WifiControllerImpl.getInstance(x()).getConnectedNetwork().isSecure()) {
                    mWifiState.setImageDrawable(J().getDrawable(R.drawable.wifi_jcwc2));
                    mSecurityImage.setImageDrawable(J().getDrawable(R.drawable.wifi_anjianbz222));
                    // nextInt(6) gives 0 to 5, and % 4 maps that to 0,1,2,3,0,1, so the score is
                    // 30 to 60 with 30 and 40 twice as likely. For example, a draw of 5 gives 10 *
                    // (3 + 1) = 40.
                    waterLevel = 10 * (3 + (new Random().nextInt(6) % 4));
                }
                // Also lowers the score when NetworkUtil reports no connection; if both checks
                // match, the second random draw is the one kept.
                if (!NetworkUtil.isConnected(x())) {
                    mWifiState.setImageDrawable(J().getDrawable(R.drawable.wifi_jcwc2));
                    mSecurityImage.setImageDrawable(J().getDrawable(R.drawable.wifi_anjianbz222));
                    waterLevel = 10 * (3 + (new Random().nextInt(6) % 4));
                }
            }
            mWifiName.setText(WifiControllerImpl.getInstance(x()).getConnectedNetwork().name());
        } else {
            mNoConnectLayout.setVisibility(View.VISIBLE);
            mSecurityCheckLayout.setVisibility(View.GONE);
        }
    }

    public void startWaveAnimation() {
        mWaveView.setBorder(0, Color.parseColor("#44FFFFFF"));
        mWaveView.setShapeType(WaveView.ShapeType.CIRCLE);

        List<Animator> animatorList = new ArrayList();

        // ObjectAnimator finds each setter by its property name, such as setWaveShiftRatio, so
        // these strings must match WaveView's setters.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        // Wave shift and amplitude repeat forever; only the water level runs once.
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(2500);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);

        // Rises from empty to waterLevel as a ratio over 3 seconds, slowing toward the end; for
        // example, 90 becomes 0.9.
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0f, waterLevel / 100.0f);
        waterLevelAnim.setDuration(3000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animatorList.add(waterLevelAnim);

        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes the amplitude grow from 0.0001 to 0.05 and shrink back, each way taking 5
        // seconds.
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(amplitudeAnim);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        mWaveView.setShowWave(true);
        animatorSet.start();

        mWifiScore.setText(waterLevel + "");
        // The 3-second count matches the water level animation, so the number and the wave finish
        // together.
        mWifiScore.setDuration(3000);
        mWifiScore.dance();
    }

    @Override
    public View createContentView() {
        // ButterKnife.bind has to run before setupButtons, which uses the bound views.
        View view = LayoutInflater.from(q()).inflate(R.layout.fragment_security, null);
        ButterKnife.bind(this, view);
        setupButtons();
        return view;
    }
}
