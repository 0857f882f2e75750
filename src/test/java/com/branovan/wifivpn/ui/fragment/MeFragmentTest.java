/*
 * Robolectric tests for the rows of the Me tab and the feedback form. setUp starts the app with
 * agreement stored, moves the home pager to page 3 and keeps the Me page. Each test then opens
 * pages through open.
 */
package com.branovan.wifivpn.ui.fragment;

import android.content.Intent;

import com.branovan.wifivpn.R;
import com.branovan.wifivpn.TestDevice;
import com.branovan.wifivpn.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsHelper;

import static com.branovan.wifivpn.ui.fragment.WifiListFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private MainActivity activity;
    private MeFragment me;

    @Before
    public void setUp() {
        TestDevice.reset();
        PrefsHelper.putBoolean("isAgree", true);
        activity = TestDevice.startApp();
        HomeFragment home = TestDevice.home(activity);
        home.mViewPager.setCurrentItem(3);
        TestDevice.idle(100);
        me = (MeFragment) home.mViewPager.getAdapter().instantiateItem(home.mViewPager, 3);
    }

    /**
     * Clicks the row whose title is the given string resource, lets the looper run for 100 ms, and
     * returns the fragment added under that tag, or null.
     */
    private Object open(int title, String tag) {
        row(me.mGroupListView, activity.getString(title)).performClick();
        TestDevice.idle(100);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void eachRowOpensItsPage() {
        AboutFragment about = (AboutFragment) open(R.string.me_about, "AboutFragment");
        // The back button removes the About page from the fragment manager again.
        about.mBackButton.performClick();
        TestDevice.idle(100);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AboutFragment"));

        assertNotNull(open(R.string.me_feedback, "FeedbackFragment"));
        assertNotNull(open(R.string.me_blacklist, "BlacklistFragment"));

        // The policy row does not add a fragment. It starts an ACTION_VIEW intent for the policy
        // page address.
        row(me.mGroupListView, activity.getString(R.string.me_policy_term_condition)).performClick();
        Intent policy = org.robolectric.Shadows.shadowOf(TestDevice.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://www.policyhost.example/policy.html", policy.getDataString());
    }

    @Test
    public void feedbackNeedsTextAndAValidEmail() {
        FeedbackFragment feedback = (FeedbackFragment) open(R.string.me_feedback, "FeedbackFragment");

        // Submitting with no text gives the empty-content toast. Each later step idles 100 ms so
        // the toast and any posted work finish before the next click.
        feedback.mSubmitButton.performClick();
        assertEquals(activity.getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast());
        TestDevice.idle(100);

        feedback.mFeedbackEditText.setText("The list is slow");
        // With text present, an address that does not look like an email gives the invalid-email
        // toast.
        feedback.mEmailEditText.setText("not-an-email");
        feedback.mSubmitButton.performClick();
        assertEquals(activity.getString(R.string.feedback_email_invalid), ShadowToast.getTextOfLatestToast());
        TestDevice.idle(100);

        feedback.mEmailEditText.setText("me@example.com");
        // With text and a valid address, submitting shows the success toast and closes the
        // feedback page.
        feedback.mSubmitButton.performClick();
        TestDevice.idle(100);
        assertEquals(activity.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FeedbackFragment"));
    }
}
