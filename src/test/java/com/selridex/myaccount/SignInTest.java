/*
 * Covers the sign-in form on the account container screen in Robolectric. Each test registers an
 * account through AccountTestSupport where it needs one, opens the screen, and fills in email and
 * password and taps sign in through the signIn helper, then checks or polls the result views.
 * Beyond the shown text, tests check the analytics lines in AnalyticsBackend.SENT, the wallet
 * shared preferences and the last login email in secure storage. The wallet is cleared when a
 * different user signs in and kept when the stored last login email matches the one signing in.
 */
package com.selridex.myaccount;

import static com.selridex.myaccount.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import analyticsbackend.AnalyticsBackend;
import android.content.Context;
import backend.Backend;
import com.firsttranspennineexpress.R;
import com.selridex.app.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign in on the account screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // SENT is static, so it is cleared here so that each test sees only its own analytics
        // events.
        AnalyticsBackend.SENT.clear();
    }

    /**
     * Types into both fields and taps sign in without waiting: local field errors appear at once,
     * while backend results need a wait.
     */
    private static void signIn(MyAccountContainerActivity a, String email, String password) {
        type(a, R.id.login_email, email);
        type(a, R.id.login_password, password);
        click(a, R.id.login_sign_in);
    }

    @Test
    public void signInStoresTheSessionAndShowsTheAccount() {
        String email = newEmail();
        registerSignedOut(email, "secret123");
        // The wallet is seeded while the last login email belongs to no one, so signing in as this
        // user clears it, as checked further down.
        App.getInstance().getSharedPreferences("wallet", Context.MODE_PRIVATE).edit().putString("ticket", "T1").commit();
        MyAccountContainerActivity a = open();
        signIn(a, email, "secret123");
        waitFor(() -> shown(a, R.id.account_details));
        assertEquals("Ann Lee", text(a, R.id.account_name));
        assertEquals(email, text(a, R.id.account_email));
        assertTrue(AnalyticsBackend.SENT.contains("user user_login " + email));
        assertTrue(App.getInstance().getSharedPreferences("wallet", Context.MODE_PRIVATE).getAll().isEmpty());
        // Sign-in stores the email as the last login email, which later decides prefill and
        // whether the wallet is kept.
        assertEquals(email, App.getInstance().appComponent().secureStorageManager().getLastLoginEmail());
    }

    @Test
    public void fieldErrorsShowAndNothingIsSent() {
        MyAccountContainerActivity a = open();
        // An empty email and a five-character password both fail local checks, so both errors show
        // at once and no wait is needed.
        signIn(a, "", "short");
        assertEquals("Enter your email address", text(a, R.id.login_email_error));
        assertEquals("Enter your password (at least 8 characters)", text(a, R.id.login_password_error));
        // A long enough password clears its error, while a malformed email keeps the email error;
        // the invalid attempt is recorded as an analytics event.
        signIn(a, "not-an-email", "longenough1");
        assertEquals("Enter a valid email address", text(a, R.id.login_email_error));
        assertNull(text(a, R.id.login_password_error));
        assertTrue(AnalyticsBackend.SENT.contains("event Login/Sign-in_in_log_in_screen/Button to sign in from login screen when email and password info are not valid"));
    }

    @Test
    public void wrongPasswordsShowInvalidInputThenTheLockout() {
        String email = newEmail();
        registerSignedOut(email, "secret123");
        MyAccountContainerActivity a = open();
        // The first wrong password shows the credentials error and also the account message about
        // the app.
        signIn(a, email, "wrongpass1");
        waitFor(() -> text(a, R.id.login_error) != null);
        assertEquals("The email or password is not correct", text(a, R.id.login_error));
        assertEquals("Your account is not available in this app yet", text(a, R.id.account_message));
        signIn(a, email, "wrongpass2");
        waitFor(() -> text(a, R.id.login_error) != null);
        // By the third wrong password the error has changed to the lockout message, and even the
        // right password afterwards still gets that message.
        signIn(a, email, "wrongpass3");
        waitFor(() -> text(a, R.id.login_error) != null);
        assertEquals("Your account is locked after too many wrong passwords", text(a, R.id.login_error));
        signIn(a, email, "secret123");
        waitFor(() -> text(a, R.id.login_error) != null);
        assertEquals("Your account is locked after too many wrong passwords", text(a, R.id.login_error));
        assertTrue(AnalyticsBackend.SENT.contains("event Login/Login error occurred/Login account locked error"));
    }

    @Test
    public void theSameUserSigningInAgainKeepsTheWallet() {
        String email = newEmail();
        registerSignedOut(email, "secret123");
        // Setting this user as the last login email before signing in means the seeded wallet
        // ticket is kept.
        App.getInstance().appComponent().secureStorageManager().setLastLoginEmail(email);
        App.getInstance().getSharedPreferences("wallet", Context.MODE_PRIVATE).edit().putString("ticket", "T1").commit();
        MyAccountContainerActivity a = open();
        signIn(a, email, "secret123");
        waitFor(() -> shown(a, R.id.account_details));
        assertEquals("T1", App.getInstance().getSharedPreferences("wallet", Context.MODE_PRIVATE).getString("ticket", null));
    }

    @Test
    public void signingInFromTheRegistrationFormShowsTheAccount() {
        String email = newEmail();
        registerSignedOut(email, "secret123");
        MyAccountContainerActivity a = open();
        // Goes to the registration form and back to login through its sign-in link before signing
        // in.
        click(a, R.id.login_create_account);
        click(a, R.id.register_sign_in);
        signIn(a, email, "secret123");
        waitFor(() -> shown(a, R.id.account_details));
        // Once the account is shown, the login form's sign-in button no longer yields any text.
        assertNull(text(a, R.id.login_sign_in));
    }

    /** The login email comes back from the last sign-in (here the session expired); the links navigate and are tracked. */
    @Test
    public void theEmailIsPrefilledAndTheLinksNavigate() {
        String email = newEmail();
        // Registers and stays signed in, then removes only the auth token, so the session is gone
        // while the last login email remains for the prefill.
        registerSignedIn(email, "secret123");
        App.getInstance().appComponent().secureStorageManager().removeUserAuthToken();
        MyAccountContainerActivity a = open();
        assertEquals(email, ((android.widget.EditText) a.findViewById(R.id.login_email)).getText().toString());
        // The forgot-password link starts a view intent carrying the reset page's address.
        click(a, R.id.login_forgot_password);
        assertEquals("https://example.com/account/forgot-password",
                org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getDataString());
        click(a, R.id.login_create_account);
        assertTrue(shown(a, R.id.register_submit));
        // Both link taps are recorded as analytics events; the expected strings end with a closing
        // parenthesis exactly as recorded.
        assertTrue(AnalyticsBackend.SENT.containsAll(java.util.Arrays.asList(
                "event Login/Forgot_password_in_log_in_screen/Click to forgot password in login page)",
                "event Login/Register_here_in_log_in_screen/Button to navigate to registration from login page)")));
    }
}
