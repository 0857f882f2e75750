/*
 * Robolectric tests for the password library, opened from the home screen's library button. They
 * cover its page of saved passwords and its page of common passwords. Each test opens the library
 * through open, switches pages through page, and copies a row through copy. clipboard then reads
 * back what was copied.
 */
package com.branovan.wifivpn.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.branovan.wifivpn.R;
import com.branovan.wifivpn.TestDevice;
import com.branovan.wifivpn.ui.activity.MainActivity;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import app.util.PrefsHelper;
import app.wifi.WifiControllerImpl;

import static com.branovan.wifivpn.TestDevice.scanResult;
import static com.branovan.wifivpn.ui.fragment.WifiListFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PasswordLibraryFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        TestDevice.reset();
        PrefsHelper.putBoolean("isAgree", true);
        activity = TestDevice.startApp();
    }

    private PasswordLibraryFragment open() {
        TestDevice.home(activity).mPasswordLibraryButton.performClick();
        TestDevice.idle(100);
        return (PasswordLibraryFragment) activity.getSupportFragmentManager().findFragmentByTag("PasswordLibraryFragment");
    }

    /**
     * Selects the tab, lets the looper run for 1,000 ms so the page change settles, and returns
     * the adapter's fragment for that position.
     */
    private Object page(PasswordLibraryFragment library, int position) {
        library.mTabSegment.selectTab(position);
        TestDevice.idle(1000);
        return library.mViewPager.getAdapter().instantiateItem(library.mViewPager, position);
    }

    private static void copy(QMUICommonListItemView row) {
        // The first child of the row's accessory area is its copy button.
        row.getAccessoryContainerView().getChildAt(0).performClick();
    }

    private String clipboard() {
        // Reads the text of the current clip from the system clipboard.
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void aSavedPasswordIsListedAndCopied() {
        TestDevice.scanResults(scanResult("Home", "[WPA2-PSK-CCMP][ESS]", -40));
        // With a single scan result, getNetworks().get(0) is "Home". Connecting to it with
        // "homepass1" through the controller singleton saves that password, so the saved-passwords
        // page lists it.
        WifiControllerImpl.getInstance(activity).connectWithPassword(WifiControllerImpl.getInstance(activity).getNetworks().get(0), "homepass1");

        MyPasswordFragment mine = (MyPasswordFragment) page(open(), 0);
        QMUICommonListItemView home = row(mine.mGroupListView, "Home");
        // The row's detail text shows the saved password itself.
        assertEquals("homepass1", home.getDetailText().toString());
        copy(home);

        assertEquals("homepass1", clipboard());
        // This page's toast is checked as the literal "Copied", while the common-passwords page is
        // checked against the password_copy string resource.
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoSavedPasswordTheEmptyLayoutShows() {
        MyPasswordFragment mine = (MyPasswordFragment) page(open(), 0);

        assertEquals(View.VISIBLE, mine.mNoSaveLayout.getVisibility());
        assertEquals(View.GONE, mine.mPasswordLayout.getVisibility());
    }

    @Test
    public void aCommonPasswordIsCopiedAndTheLibraryGoesBack() {
        PasswordLibraryFragment library = open();
        CommonPasswordFragment common = (CommonPasswordFragment) page(library, 1);

        // The row titled "Top3" copies "88888888", as the next assertion expects.
        copy(row(common.mGroupListView, "Top3"));

        assertEquals("88888888", clipboard());
        assertEquals(activity.getString(R.string.password_copy), ShadowToast.getTextOfLatestToast());
        library.mBackButton.performClick();
        TestDevice.idle(100);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PasswordLibraryFragment"));
        // Leaving the library through its back button sets the ad manager's interstitial placement
        // to "passwordback".
        assertEquals("passwordback", AdManager.getInstance().interstitialPlacement);
    }
}
