/*
 * Checks which part of the account screen shows for a signed-out or signed-in customer and under
 * the feature toggle and remote flag, and which screen and event names reach AnalyticsBackend.SENT
 * and Apptentive.SENT. Each test starts the backend and clears both lists first. The static remote
 * flag is reset afterwards so one test's value does not carry into the next. Accounts are made
 * through AccountTestSupport with fresh emails.
 */
package com.selridex.myaccount;

import static com.selridex.myaccount.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import analyticsbackend.AnalyticsBackend;
import android.content.Context;
import api.ApiError;
import apptentive.com.android.feedback.Apptentive;
import backend.Backend;
import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import remoteconfig.RemoteConfigStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The account screen by session and flags, and the trackers reaching the analytics and Apptentive stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Both lists are static and collect across tests; clearing them makes the contains checks
        // see this test's entries only.
        AnalyticsBackend.SENT.clear();
        Apptentive.SENT.clear();
    }

    @After
    public void tearDown() {
        RemoteConfigStandIn.FLAG = null;
    }

    private static void featureOn() {
        // commit writes synchronously, so the value is stored before the activity is opened.
        App.getInstance().getSharedPreferences("feature_toggles", Context.MODE_PRIVATE).edit().putBoolean("account_feature", true).commit();
    }

    @Test
    public void signedOutShowsTheLoginFormAndSignedInTheAccount() {
        MyAccountContainerActivity a = open();
        assertTrue(shown(a, R.id.login_sign_in));
        assertFalse(shown(a, R.id.account_details));
        String email = newEmail();
        registerSignedIn(email, "secret123");
        // refresh re-reads the session into the screen already open; an activity opened afterwards
        // starts straight on the account.
        a.presenter.refresh();
        assertEquals(email, text(a, R.id.account_email));
        MyAccountContainerActivity again = open();
        assertTrue(shown(again, R.id.account_details));
        assertFalse(shown(again, R.id.login_sign_in));
    }

    @Test
    public void flagsPickTheAccountNoAccessOrAccessDenied() {
        featureOn();
        MyAccountContainerActivity a = open();
        // With the toggle on and the remote flag null, a failed auth gives the not-available
        // message; with the flag true the same failure gives the access-denied message.
        a.presenter.onAuthResult(false, new ApiError(0));
        assertEquals("Your account is not available in this app yet", text(a, R.id.account_message));
        RemoteConfigStandIn.FLAG = true;
        a.presenter.onAuthResult(false, new ApiError(0));
        assertEquals("Access to your account was denied", text(a, R.id.account_message));
        registerSignedIn(newEmail(), "secret123");
        // After a sign-in, checkAccess switches the same screen to the account details.
        a.presenter.checkAccess();
        assertTrue(shown(a, R.id.account_details));
    }

    /** With the toggle and the remote flag on, a customer signed in while the form was open gets the account on resume. */
    @Test
    public void resumeWithTheRemoteFlagShowsTheAccount() {
        featureOn();
        RemoteConfigStandIn.FLAG = true;
        // The create-account click moves off the login form before the sign-in happens outside the
        // screen; pause and resume alone must then bring up the account.
        ActivityController<MyAccountContainerActivity> screen = Robolectric.buildActivity(MyAccountContainerActivity.class).setup();
        click(screen.get(), R.id.login_create_account);
        registerSignedIn(newEmail(), "secret123");
        screen.pause().resume();
        assertTrue(shown(screen.get(), R.id.account_details));
    }

    @Test
    public void trackersSendScreensAndEvents() {
        MyAccountContainerActivity a = open();
        assertTrue(AnalyticsBackend.SENT.contains("screen M_tickets_rail_login_modal_screen"));
        assertTrue(Apptentive.SENT.contains("engage loginOpened"));
        click(a, R.id.login_create_account);
        assertTrue(AnalyticsBackend.SENT.contains("screen registration_screenview"));
        assertTrue(AnalyticsBackend.SENT.contains("screen Registration"));
        assertTrue(Apptentive.SENT.contains("engage registrationOpened"));
        // Submitting the registration form with nothing typed fails email validation, which is
        // both shown and logged as an event.
        click(a, R.id.register_submit);
        assertEquals("Enter a valid email address", text(a, R.id.register_error));
        assertTrue(AnalyticsBackend.SENT.contains("event Registration/Validation error/Invalid email address"));
        registerSignedIn(newEmail(), "secret123");
        // openDirectory shows the account links, and each of the three clicks below sends one
        // Directory event.
        a.presenter.openDirectory();
        click(a, R.id.account_personal_details);
        click(a, R.id.account_inbox);
        click(a, R.id.account_my_tickets);
        assertTrue(AnalyticsBackend.SENT.containsAll(java.util.Arrays.asList(
                "event Directory/Personal Details selected/Personal Details selected",
                "event Directory/Inbox selected/Inbox selected",
                "event Directory/My Tickets selected/My Tickets selected")));
    }
}
