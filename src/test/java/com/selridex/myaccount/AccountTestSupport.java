/*
 * Test helpers that act on MyAccountContainerActivity through its views and on the account service
 * through callbacks. Each click is followed by idling the main looper. Asynchronous results are
 * awaited with waitFor, which polls a condition while idling.
 */
package com.selridex.myaccount;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selridex.app.App;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import kotlin.collections.CollectionsKt;
import org.robolectric.Robolectric;

/** Drives the account screen as a user does, against the backend stand-in. */
final class AccountTestSupport {

    private AccountTestSupport() {
    }

    static String newEmail() {
        return "user" + System.nanoTime() + "@example.com";
    }

    static MyAccountContainerActivity open() {
        return Robolectric.buildActivity(MyAccountContainerActivity.class).setup().get();
    }

    static void type(MyAccountContainerActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(MyAccountContainerActivity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the work the click posted to the main looper before the caller checks the
        // screen.
        idle();
    }

    static String text(MyAccountContainerActivity a, int id) {
        TextView view = a.findViewById(id);
        // Gives null for a missing view or one hidden itself or through an ancestor, so tests can
        // tell a hidden view from an empty one.
        return view != null && view.isShown() ? view.getText().toString() : null;
    }

    static boolean shown(MyAccountContainerActivity a, int id) {
        View view = a.findViewById(id);
        return view != null && view.isShown();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        // Fails with "timed out" after 60 seconds; between checks it idles the looper and sleeps
        // 10 ms, and an interrupt becomes an AssertionError.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers an account through the app's account service, which signs it in. */
    static void registerSignedIn(String email, String password) {
        AtomicBoolean done = new AtomicBoolean();
        // The callback marks completion whatever the result, so the wait ends on failure as well
        // as success.
        App.getInstance().appComponent().accountService().registerAccount("Ms", "Ann", "Lee", email, "07000000000",
                password, "", CollectionsKt.emptyList(), "", r -> { done.set(true); return kotlin.Unit.INSTANCE; });
        waitFor(done::get);
    }

    /** Registers an account and signs it out again. */
    static void registerSignedOut(String email, String password) {
        registerSignedIn(email, password);
        AtomicBoolean done = new AtomicBoolean();
        // Waits for logout to finish so the next step sees the signed-out session.
        App.getInstance().appComponent().accountService().logout(r -> { done.set(true); return kotlin.Unit.INSTANCE; });
        waitFor(done::get);
    }
}
