/*
 * Exercises registration and logout on the account container screen in Robolectric, against a
 * backend started and an analytics record cleared before each test. The register helper opens the
 * screen through AccountTestSupport, moves to the registration form, fills each field with fixed
 * values except the email and loyalty card, and submits without waiting, so every test polls for
 * the outcome. Checks read the shown views, the account service's session flag, the secure storage
 * fields, shared preferences, and the analytics lines kept in AnalyticsBackend.SENT.
 */
package com.selridex.myaccount;

import static com.selridex.myaccount.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import analyticsbackend.AnalyticsBackend;
import android.content.Context;
import backend.Backend;
import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import com.selridex.app.persistence.SecureStorageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register an account and log out on the account screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndLogoutTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // SENT is static and shared across tests, so it is cleared here so that the contains
        // checks only see events from the current test.
        AnalyticsBackend.SENT.clear();
    }

    /**
     * Returns as soon as submit is tapped; callers must wait for the account details or for an
     * error to appear.
     */
    private static MyAccountContainerActivity register(String email, String card) {
        MyAccountContainerActivity a = open();
        click(a, R.id.login_create_account);
        type(a, R.id.register_title, "Mr");
        type(a, R.id.register_first_name, "Bo");
        type(a, R.id.register_last_name, "Reid");
        type(a, R.id.register_email, email);
        type(a, R.id.register_mobile, "07000000001");
        type(a, R.id.register_password, "pass12345");
        // An empty card means no loyalty card is sent; the value 123 in another test leads to the
        // loyalty error.
        type(a, R.id.register_loyalty_card, card);
        click(a, R.id.register_submit);
        return a;
    }

    @Test
    public void registeringCreatesTheAccountAndSignsIn() {
        String email = newEmail();
        MyAccountContainerActivity a = register(email, "");
        waitFor(() -> shown(a, R.id.account_details));
        assertEquals("Bo Reid", text(a, R.id.account_name));
        assertEquals(email, text(a, R.id.account_email));
        // Registration records an analytics line of the form user user_register followed by the
        // email.
        assertTrue(AnalyticsBackend.SENT.contains("user user_register " + email));
        assertTrue(App.getInstance().appComponent().accountService().hasActiveSession());
    }

    @Test
    public void aTakenEmailShowsTheBackendsErrorAndAnInvalidCardTheLoyaltyError() {
        String email = newEmail();
        // Creating the account first makes the second registration with the same email meet the
        // backend's error, which shows under the form.
        registerSignedOut(email, "secret123");
        MyAccountContainerActivity a = register(email, "");
        waitFor(() -> text(a, R.id.register_error) != null);
        assertEquals("An account with this email already exists", text(a, R.id.register_error));

        // With an invalid loyalty card the account is still created and signed in, as the session
        // check shows, and only the loyalty message is shown.
        MyAccountContainerActivity b = register(newEmail(), "123");
        waitFor(() -> text(b, R.id.account_message) != null);
        assertEquals("Your loyalty card could not be added", text(b, R.id.account_message));
        assertTrue(App.getInstance().appComponent().accountService().hasActiveSession());
    }

    @Test
    public void logoutClearsTheSessionWalletAndRecentSearches() {
        MyAccountContainerActivity a = register(newEmail(), "");
        waitFor(() -> shown(a, R.id.account_details));
        // Wallet and recent searches are seeded with commit, which writes at once, so logout's
        // clearing of both can be checked.
        App.getInstance().getSharedPreferences("wallet", Context.MODE_PRIVATE).edit().putString("ticket", "T1").commit();
        App.getInstance().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("recent_searches", "[]").commit();
        click(a, R.id.account_logout);
        waitFor(() -> shown(a, R.id.login_sign_in));
        SecureStorageManager storage = App.getInstance().appComponent().secureStorageManager();
        assertNull(storage.getUserAuthToken());
        assertNull(storage.getLoginEmail());
        assertTrue(App.getInstance().getSharedPreferences("wallet", Context.MODE_PRIVATE).getAll().isEmpty());
        // Logout empties the wallet preferences entirely but only removes the recent_searches key
        // from the general preferences.
        assertFalse(App.getInstance().getSharedPreferences("preferences", Context.MODE_PRIVATE).contains("recent_searches"));
        assertTrue(AnalyticsBackend.SENT.contains("event user_logout"));
    }

    @Test
    public void logoutClearsTheSessionEvenWhenTheBackendRefuses() {
        MyAccountContainerActivity a = register(newEmail(), "");
        waitFor(() -> shown(a, R.id.account_details));
        // Logs out through the service first so the backend session has ended, then puts a stale
        // token and email back into storage; the logout button then meets a backend that refuses,
        // and the token is still cleared on the device.
        App.getInstance().appComponent().accountService().logout(r -> kotlin.Unit.INSTANCE);
        waitFor(() -> !App.getInstance().appComponent().accountService().hasActiveSession());
        App.getInstance().appComponent().secureStorageManager().setUserAuthToken("expired");
        App.getInstance().appComponent().secureStorageManager().setLoginEmail("x@example.com");
        click(a, R.id.account_logout);
        waitFor(() -> shown(a, R.id.login_sign_in));
        assertNull(App.getInstance().appComponent().secureStorageManager().getUserAuthToken());
    }
}
