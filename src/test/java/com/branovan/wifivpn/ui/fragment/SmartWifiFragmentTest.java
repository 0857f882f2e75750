/*
 * Robolectric tests for the Smart Wi-Fi tab, which is page 2 of the home pager. visit resets and
 * starts the app anew and returns that page. The tests check the daily power and radiation
 * percentages kept under "date", "power" and "radiation". They also check the switches kept under
 * "isCloseNetwork" and "isAutoCloseWifi", and the wave animation. Comparisons between visits rely
 * on the stored values surviving TestDevice.reset.
 */
package com.branovan.wifivpn.ui.fragment;

import com.branovan.wifivpn.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SmartWifiFragmentTest {

    @Before
    public void setUp() {
        TestDevice.reset();
        PrefsHelper.putBoolean("isAgree", true);
    }

    /** Starts the app and opens the Smart Wi-Fi tab. */
    private static SmartWifiFragment visit() {
        TestDevice.reset();
        HomeFragment home = TestDevice.home(TestDevice.startApp());
        home.mViewPager.setCurrentItem(2);
        TestDevice.idle(100);
        return (SmartWifiFragment) home.mViewPager.getAdapter().instantiateItem(home.mViewPager, 2);
    }

    private static int percent(android.widget.TextView text) {
        String shown = text.getText().toString();
        assertTrue(shown.endsWith("%"));
        // Asserts the text ends in "%" and parses the number before it, so "2%" gives 2.
        return Integer.parseInt(shown.substring(0, shown.length() - 1));
    }

    @Test
    public void aSecondVisitTheSameDayKeepsOrGrowsTheFigures() {
        SmartWifiFragment first = visit();
        int power = percent(first.mPower), radiation = percent(first.mRadiation);
        // A first visit on a new day shows power of 1 to 2 and radiation of 1 to 3, and stores a
        // non-empty date.
        assertTrue(power >= 1 && power <= 2);
        assertTrue(radiation >= 1 && radiation <= 3);
        String date = PrefsHelper.getString("date", "");
        assertNotEquals("", date);

        SmartWifiFragment second = visit();
        int power2 = percent(second.mPower), radiation2 = percent(second.mRadiation);
        // Later on the same day, power stays the same or rises by 1, radiation rises by 0 to 3,
        // the stored power matches the shown one, and the date is unchanged.
        assertTrue(power2 == power || power2 == power + 1);
        assertTrue(radiation2 >= radiation && radiation2 <= radiation + 3);
        assertEquals(power2, PrefsHelper.getInt("power", 0));
        assertEquals(date, PrefsHelper.getString("date", ""));
    }

    @Test
    public void anotherDayResetsTheFigures() {
        // A stored date other than today's, with high stored figures of 50 and 70, makes the next
        // visit start fresh in the first-visit ranges and store a new date.
        PrefsHelper.putString("date", "1999/0/1");
        PrefsHelper.putInt("power", 50);
        PrefsHelper.putInt("radiation", 70);

        SmartWifiFragment smart = visit();

        int power = percent(smart.mPower), radiation = percent(smart.mRadiation);
        assertTrue(power >= 1 && power <= 2);
        assertTrue(radiation >= 1 && radiation <= 3);
        assertNotEquals("1999/0/1", PrefsHelper.getString("date", ""));
    }

    @Test
    public void theThirdSwitchTurnsWifiOffAndOnAndIsRestored() {
        SmartWifiFragment smart = visit();
        // By default the first two switches are on and the third is off.
        assertTrue(smart.itemViews[0].getSwitch().isChecked());
        assertTrue(smart.itemViews[1].getSwitch().isChecked());
        assertFalse(smart.itemViews[2].getSwitch().isChecked());

        // Checking the third switch turns Wi-Fi off at once and stores "isCloseNetwork" as true;
        // unchecking the second stores "isAutoCloseWifi" as false.
        smart.itemViews[2].getSwitch().setChecked(true);
        assertFalse(TestDevice.wifiManager().isWifiEnabled());
        assertTrue(PrefsHelper.getBoolean("isCloseNetwork", false));
        smart.itemViews[1].getSwitch().setChecked(false);
        assertFalse(PrefsHelper.getBoolean("isAutoCloseWifi", true));
        TestDevice.wifiManager().setWifiEnabled(true);

        smart = visit();
        // After a fresh start, Wi-Fi stays on while the restored third switch shows checked, so
        // restoring the switch does not turn Wi-Fi off again.
        assertTrue(TestDevice.wifiManager().isWifiEnabled());
        assertTrue(smart.itemViews[2].getSwitch().isChecked());
        assertFalse(smart.itemViews[1].getSwitch().isChecked());
        TestDevice.wifiManager().setWifiEnabled(false);
        // With Wi-Fi off, unchecking the third switch turns Wi-Fi back on and stores false.
        smart.itemViews[2].getSwitch().setChecked(false);
        assertTrue(TestDevice.wifiManager().isWifiEnabled());
        assertFalse(PrefsHelper.getBoolean("isCloseNetwork", true));
    }

    @Test
    public void leavingThePageStopsTheWave() {
        SmartWifiFragment smart = visit();
        // The wave animation runs while this page is shown, and moving the pager to page 0 stops
        // it.
        assertTrue(smart.waveAnimator.isRunning());

        ((HomeFragment) smart.getParentFragment()).mViewPager.setCurrentItem(0);
        TestDevice.idle(100);

        assertFalse(smart.waveAnimator.isRunning());
    }
}
