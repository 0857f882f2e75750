/*
 * Shows two percentage figures (power and radiation), a square wave filled to the power value, and
 * three switches stored under preference keys. createContentView binds the views, computes the two
 * figures from preferences keyed by the day and shows them, then calls setupSwitches and
 * startWaveAnimation; the wave reads the power back from the same preferences. Each switch saves
 * its state through listener logic that tells the switches apart by their tag, and the third also
 * turns Wi-Fi on or off when toggled on screen. onDestroyView cancels the repeating wave animator
 * made in startWaveAnimation.
 */
package com.branovan.wifivpn.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelitenight.waveview.library.WaveView;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.branovan.wifivpn.R;

import app.base.fragment.BaseFragment;
import app.util.PrefsHelper;
import app.wifi.WifiController;
import app.wifi.WifiControllerImpl;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class SmartWifiFragment extends BaseFragment {

    @BindView(R.id.mGroupListView)
    public QMUIGroupListView mGroupListView;

    @BindView(R.id.mWaveView)
    public WaveView mWaveView;

    @BindView(R.id.mRadiation)
    public TextView mRadiation;

    @BindView(R.id.mPower)
    public TextView mPower;

    /**
     * Kept so onDestroyView can cancel it; set by startWaveAnimation, which createContentView
     * always calls.
     */
    public AnimatorSet waveAnimator;

    /**
     * Indexed by each switch's tag: 0 is smart_mode, 1 is smart_auto, 2 is smart_close.
     */
    public QMUICommonListItemView[] itemViews = new QMUICommonListItemView[3];

    public final void startWaveAnimation() {
        mWaveView.setBorder(0, Color.parseColor("#44FFFFFF"));
        mWaveView.setShapeType(WaveView.ShapeType.SQUARE);

        List<Animator> animatorList = new ArrayList();

        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(2500);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);

        // Reads what createContentView stored just before this call, so the wave matches the power
        // text.
        int powerNum = PrefsHelper.getInt("power", 0);
        // The power figure is a percentage, so a stored 2 fills the wave to 0.02 of its height
        // over 5 seconds.
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0f, powerNum / 100.0f);
        waterLevelAnim.setDuration(5000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animatorList.add(waterLevelAnim);

        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(amplitudeAnim);

        waveAnimator = new AnimatorSet();
        waveAnimator.playTogether(animatorList);
        mWaveView.setShowWave(true);
        waveAnimator.start();
    }

    public final void setupSwitches() {
        // The order must match the switch tags and the cases in the listener below.
        String[] titles = {N(R.string.smart_mode), N(R.string.smart_auto), N(R.string.smart_close)};
        QMUIGroupListView.Section builder = QMUIGroupListView.newSection(x());
        // Zero-width icon area and zero separator inset, with no separators and no section title.
        builder.setLeftIconSize(QMUIDisplayHelper.dp2px(x(), 0), WindowManager.LayoutParams.WRAP_CONTENT);
        builder.setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(x(), 0), 0);
        builder.setShowSeparator(false);
        builder.setUseDefaultTitleIfNone(false);
        builder.setUseTitleViewForSectionSpace(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof QMUICommonListItemView) {
                    int accessoryType = ((QMUICommonListItemView) v).getAccessoryType();
                }
            }
        };

        for (int i = 0; i < 3; i++) {
            itemViews[i] = mGroupListView.createItemView(titles[i]);
            itemViews[i].setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_SWITCH);
            // The tag tells the listener which switch fired; it is boxed to Integer here and
            // unboxed by the (int) cast below.
            itemViews[i].getSwitch().setTag(i);
            itemViews[i].getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String key = "";

                    switch ((int) buttonView.getTag()) {
                        case 0:
                            // Setting a switch to the state it already has does not fire the
                            // listener again, so these calls do not recurse.
                            itemViews[0].getSwitch().setChecked(isChecked);
                            key = "isStandbyCloseWifi";
                            break;

                        case 1:
                            itemViews[1].getSwitch().setChecked(isChecked);
                            key = "isAutoCloseWifi";
                            break;

                        case 2:
                            WifiController wifiController = WifiControllerImpl.getInstance(x());
                            // The third switch works in reverse: checking it turns Wi-Fi off and
                            // unchecking it turns Wi-Fi on.
                            // Restoring it while the screen is built, not yet shown, leaves Wi-Fi as it is.
                            if (isChecked == true && buttonView.isShown())
                                wifiController.disableWifi();
                            else if (buttonView.isShown())
                                wifiController.enableWifi();

                            itemViews[2].getSwitch().setChecked(isChecked);
                            key = "isCloseNetwork";
                            break;

                        default:
                            // Any other tag returns before saving.
                            return;
                    }

                    // These keys are the same ones read back below when the switches are restored.
                    PrefsHelper.putBoolean(key, isChecked);
                }
            });
            builder.addItemView(itemViews[i], listener);
        }

        // The listeners are already attached at this point. A restored state that differs from a
        // switch's current one fires its listener, which saves it again; switch 2 leaves Wi-Fi
        // alone while the screen is not shown yet.
        if (PrefsHelper.getBoolean("isStandbyCloseWifi", true))
            itemViews[0].getSwitch().setChecked(true);
        else
            itemViews[0].getSwitch().setChecked(false);

        // With nothing saved, the first two switches default to on and the third to off.
        if (PrefsHelper.getBoolean("isAutoCloseWifi", true))
            itemViews[1].getSwitch().setChecked(true);
        else
            itemViews[1].getSwitch().setChecked(false);

        if (PrefsHelper.getBoolean("isCloseNetwork", false))
            itemViews[2].getSwitch().setChecked(true);
        else
            itemViews[2].getSwitch().setChecked(false);

        // Adds the finished section with its three items to the list view.
        builder.addTo(mGroupListView);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(q()).inflate(R.layout.fragment_smart_wifi, null);
        ButterKnife.bind(this, view);

        int power;
        int radiation;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0; the string is only compared with the stored one to detect
        // a new day.
        String date = calendar.get(Calendar.YEAR) + "/" + calendar.get(Calendar.MONTH) + "/" + calendar.get(Calendar.DAY_OF_MONTH);

        // Values start fresh each day and may grow a little on later visits the same day
        if (date.equals(PrefsHelper.getString("date", ""))) {
            power = PrefsHelper.getInt("power", 0);
            radiation = PrefsHelper.getInt("radiation", 0);
            // nextInt(3) % 3 + 1 is 1, 2 or 3 with equal chance, so test == 1 happens one time in
            // three.
            int test = new Random().nextInt(3) % 3 + 1;
            if (test == 1) {
                power++;
            }
            test = new Random().nextInt(3) % 3 + 1;
            if (test == 1) {
                // In that case radiation gains 1 to 3; for example, a stored 2 plus a step of 2
                // gives 5. Nothing here caps either figure, so they only rise until the day
                // changes.
                radiation += new Random().nextInt(3) % 3 + 1;
            }

            // Saved back so the next visit on the same day builds on them, and so
            // startWaveAnimation reads the new power.
            PrefsHelper.putInt("power", power);
            PrefsHelper.putInt("radiation", radiation);
        } else {
            // A new day resets power to 1 or 2 and radiation to 1, 2 or 3, and stores the day so
            // later visits take the branch above.
            power = new Random().nextInt(2) % 2 + 1;
            radiation = new Random().nextInt(3) % 3 + 1;
            PrefsHelper.putString("date", date);
            PrefsHelper.putInt("power", power);
            PrefsHelper.putInt("radiation", radiation);
        }

        mRadiation.setText(radiation + "%");
        mPower.setText(power + "%");

        setupSwitches();
        startWaveAnimation();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The wave repeats forever; the next view starts its own
        waveAnimator.cancel();
    }
}
