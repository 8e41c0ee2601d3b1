/*
 * Drives the signed-in account screen's password, loyalty card, preferences and logout buttons,
 * waiting for each reply to appear in the message view. It then calls the account service directly
 * for the reference lists and push registration. Before each test the backend is started and
 * AnalyticsBackend.SENT cleared, and every account comes from a fresh email.
 */
package com.selridex.myaccount;

import static com.selridex.myaccount.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import account.dao.AccountService;
import analyticsbackend.AnalyticsBackend;
import app.customer.PushRegistrationResponse;
import app.resource.ApiResult;
import backend.Backend;
import com.firsttranspennineexpress.R;
import com.selridex.app.App;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Triple;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change password, loyalty card and preferences on the account screen; the reference lists and push registration. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        AnalyticsBackend.SENT.clear();
    }

    /**
     * The reply arrives later from the backend, so one idle after the click may not be enough;
     * waitFor keeps idling until the message matches or a minute passes.
     */
    private static void expectMessage(MyAccountContainerActivity a, int button, String message) {
        click(a, button);
        waitFor(() -> message.equals(text(a, R.id.account_message)));
    }

    @Test
    public void passwordLoyaltyCardAndPreferencesShowTheirResult() {
        registerSignedIn(newEmail(), "secret123");
        MyAccountContainerActivity a = open();
        type(a, R.id.account_current_password, "wrongpass1");
        type(a, R.id.account_new_password, "newpass123");
        type(a, R.id.account_confirm_password, "newpass123");
        expectMessage(a, R.id.account_change_password, "Your current password is not correct");
        // Only the current password changes; the new and confirm fields keep newpass123 from
        // before.
        type(a, R.id.account_current_password, "secret123");
        expectMessage(a, R.id.account_change_password, "Your password has been changed");
        // A three-digit number is refused and an eleven-digit one is saved.
        type(a, R.id.account_loyalty_card, "123");
        expectMessage(a, R.id.account_save_loyalty_card, "That loyalty card number is not valid");
        type(a, R.id.account_loyalty_card, "12345678901");
        expectMessage(a, R.id.account_save_loyalty_card, "Your loyalty card has been saved");
        click(a, R.id.account_communication_preferences);
        // The reference text varies, so only its fixed prefix is checked; String.valueOf turns a
        // hidden message's null into "null" instead of throwing.
        waitFor(() -> String.valueOf(text(a, R.id.account_message)).startsWith("Your preferences reference: prefs-"));
        assertTrue(AnalyticsBackend.SENT.contains("screen consentric_communication_preferences"));
        click(a, R.id.account_logout);
        waitFor(() -> shown(a, R.id.login_sign_in));
        // text returns null for a view that is not shown, so this checks that the message is
        // hidden after logout.
        assertNull(text(a, R.id.account_message));
    }

    @Test
    public void listsComeSortedAndPushRegistrationIsSignedForTheSession() {
        String email = newEmail();
        registerSignedIn(email, "secret123");
        AccountService service = App.getInstance().appComponent().accountService();
        AtomicReference<ApiResult<?>> countries = new AtomicReference<>(), config = new AtomicReference<>(),
                titles = new AtomicReference<>(), push = new AtomicReference<>();
        // All four requests start before a single wait; each callback returns Unit.INSTANCE
        // because the Kotlin callbacks are functions returning Unit.
        service.fetchCountryCodes(r -> { countries.set(r); return kotlin.Unit.INSTANCE; });
        service.fetchAppConfig(r -> { config.set(r); return kotlin.Unit.INSTANCE; });
        service.fetchTitles(r -> { titles.set(r); return kotlin.Unit.INSTANCE; });
        service.registerPushToken(email, "device-1", r -> { push.set(r); return kotlin.Unit.INSTANCE; });
        waitFor(() -> countries.get() != null && config.get() != null && titles.get() != null && push.get() != null);
        @SuppressWarnings("unchecked")
        List<Triple<Integer, String, String>> list = ((ApiResult.ResourceSuccess<List<Triple<Integer, String, String>>>) countries.get()).getData();
        // Entries 0 and 2 of the country-code list carry Post and SMS as their second value, which
        // fixes their order.
        assertEquals("Post", list.get(0).getSecond());
        assertEquals("SMS", list.get(2).getSecond());
        assertTrue(config.get() instanceof ApiResult.ResourceSuccess);
        assertTrue(titles.get() instanceof ApiResult.ResourceSuccess);
        // The push registration made with the signed-in customer's email comes back signed.
        assertTrue(((PushRegistrationResponse) ((ApiResult.ResourceSuccess<?>) push.get()).getData()).isSigned());
    }
}
