/*
 * Drives the ticket delivery screen, opened by a deep link with origin, destination and passenger
 * count, in Robolectric at a fixed screen size against a backend started before each test. open()
 * builds the link activity, records how many choices DeliveryHandler.CHOSEN already holds and
 * waits for the options to load; afterSaved then waits for a choice beyond that count, and
 * lastChosen reads the newest record. Screens the delivery screen starts for a result are handled
 * by answer(), which builds them from the recorded intent, lets the test act on them and passes
 * their result back. Tests that call open() again work on the new activity, since the field is
 * replaced.
 */
package elviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.await;
import static testsupport.Screens.tap;
import static testsupport.Screens.texts;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import backend.Backend;
import backend.DeliveryHandler;
import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import com.selridex.deeplink.DeepLinkHandlerActivity;
import com.selridex.demopage.controller.DemoPageActivity;
import com.selridex.main.tabs.tickets.rail.screens.collectatstation.controller.CollectActivity;
import com.selridex.main.tabs.tickets.rail.screens.itsodelivery.controller.ITSODeliveryActivity;
import com.selridex.main.tabs.tickets.rail.screens.ordersmartcard.mvp.OrderSmartcardActivity;
import com.selridex.myaccount.MyAccountContainerActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The ticket delivery options, opened by the selridex://ticketdelivery link against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class TicketDeliveryTest {

    /**
     * Holds the delivery screen from the latest open() or rebuild; the helpers below always read
     * this field, so they follow the newest instance.
     */
    private DeepLinkHandlerActivity activity;
    /** The choices the backend had kept when the screen opened. */
    private int sent;

    @Before
    public void startBackend() throws Exception {
        // Starts the backend before every test so option loads and choices have a server to reach.
        Backend.start();
    }

    private void open() {
        activity = Robolectric.buildActivity(DeepLinkHandlerActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("selridex://ticketdelivery?origin=MAN&destination=YRK&adults=1"))).setup().get();
        // The count is taken after setup, so afterSaved only reacts to choices sent after this
        // point.
        sent = DeliveryHandler.CHOSEN.size();
        // Waits for the download option's label, which shows the options have loaded.
        await(() -> shown("Download to this phone"));
    }

    private boolean shown(String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    private void tapOption(String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Opens the screen the delivery screen started for a result, lets [user] act on it and hands its answer back. */
    private <A extends Activity> A answer(Class<A> type, java.util.function.Consumer<A> user) {
        // Consumes the next for-result intent and checks it targets the expected screen; this
        // fails if the delivery screen has not started one yet.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(type, started.intent);
        // The calling activity is set before setup so the built screen has a caller when it sets
        // its result.
        shadowOf(controller.get()).setCallingActivity(activity.getComponentName());
        A screen = controller.setup().get();
        user.accept(screen);
        // Robolectric does not pass results between these separately built activities, so the
        // result code and data are handed to the delivery screen by hand, and the looper is idled
        // so it can act on them.
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void tapIn(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    private static Map<String, Object> lastChosen() {
        // Reads the newest backend record; it is only called after afterSaved has seen a new one.
        return DeliveryHandler.CHOSEN.get(DeliveryHandler.CHOSEN.size() - 1);
    }

    /** Waits for the backend's record of the choice sent since the screen opened, and for the parent's text. */
    private void afterSaved(String parentText) {
        // Waits both for the backend record and for the parent text, since the choice is saved
        // before the screen finishes updating; the assert repeats the text check with the screen
        // texts as its failure message.
        await(() -> DeliveryHandler.CHOSEN.size() > sent && shown(parentText));
        assertTrue(texts(activity.getWindow().getDecorView()), shown(parentText));
    }

    /** Registers a new customer on the account screen's own form, which signs them in. */
    private static void register(MyAccountContainerActivity account) {
        account.findViewById(R.id.login_create_account).performClick();
        // Fields and values pair up by index; the email is made unique from nanoTime so it never
        // meets the taken-email error, and mobile and loyalty card are left blank.
        int[] fields = {R.id.register_title, R.id.register_first_name, R.id.register_last_name, R.id.register_email, R.id.register_password};
        String[] values = {"Ms", "Ann", "Lee", "user" + System.nanoTime() + "@example.com", "pass12345"};
        for (int i = 0; i < fields.length; i++) ((EditText) account.findViewById(fields[i])).setText(values[i]);
        account.findViewById(R.id.register_submit).performClick();
        // Done once the account screen either finishes, when it was opened for a result, or shows
        // the account details.
        await(() -> account.isFinishing() || account.findViewById(R.id.account_details).isShown());
    }

    @Test
    public void openListsTheOptions_pullToRefreshLoadsThemAgain() throws Exception {
        open();
        for (String option : new String[] {"Collect at the station", "By post", "Add to your phone's wallet",
                "Load at a station on to your smartcard", "Load on to your smartcard"}) {
            assertTrue(option, shown(option));
        }
        // SERVED counts option loads, so the refresh can be checked to make exactly one more.
        int served = DeliveryHandler.SERVED.get();
        View list = activity.findViewById(R.id.swipe_refresh_layout);
        long t = SystemClock.uptimeMillis();
        // A pull is faked as a touch down at y 200, moves in 40 pixel steps down to y 1600, then a
        // lift.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int y = 220; y <= 1600; y += 40) list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 1600, 0));
        // One second of idle lets the refresh start its load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The spinner's animation ends on a drawn frame, which the host here never draws: end it as that frame would.
        for (int i = 0; i < ((android.view.ViewGroup) list).getChildCount(); i++) {
            View child = ((android.view.ViewGroup) list).getChildAt(i);
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(child);
            }
        }
        await(() -> DeliveryHandler.SERVED.get() > served && shown("Download to this phone"));
        // Exactly one extra load must have been served; the failure message includes whether the
        // layout still reports refreshing.
        assertEquals("refreshing " + ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) list).isRefreshing(),
                served + 1, DeliveryHandler.SERVED.get());
    }

    @Test
    public void download_sendsTheChoiceAndReturnsToTheParent() {
        open();
        tapOption("Download to this phone");
        afterSaved("Your delivery choice is saved.");
        // Download sends its type and collection code without opening any other screen.
        assertEquals("Download", lastChosen().get("deliveryType"));
        assertEquals("1826", lastChosen().get("collectionNlc"));
    }

    @Test
    public void collect_demoFirstTimeOnly_stationPickedIsSent() {
        open();
        tapOption("Collect at the station");
        // The first collect choice in a test shows the demo page before the station list; after
        // open() again, the station list comes straight up.
        answer(DemoPageActivity.class, demo -> tapIn(demo, "OK"));
        answer(CollectActivity.class, collect -> tapIn(collect, "Leeds"));
        afterSaved("Pick up from Leeds");
        assertEquals("Collect", lastChosen().get("deliveryType"));
        assertEquals("8487", lastChosen().get("collectionNlc"));

        open();
        tapOption("Collect at the station");
        answer(CollectActivity.class, collect -> tapIn(collect, "York"));
        afterSaved("Pick up from York");
    }

    @Test
    public void post_opensTheOperatorsPage_wallet_demoFirstTimeThenSelects() {
        open();
        tapOption("By post");
        // By post opens the operator's page with a plain view intent started from the application,
        // not for a result.
        Intent page = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://www.operator.example/", page.getAction() + " " + page.getDataString());

        tapOption("Add to your phone's wallet");
        answer(DemoPageActivity.class, demo -> tapIn(demo, "OK"));
        // The wallet option is ticked once its demo page is confirmed.
        assertTrue(shown("✓ Add to your phone's wallet"));
        tapOption("By post");
        // Drains any for-result intents still queued so that the later null check sees only what
        // the next wallet tap starts.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the operator's pages opened
        }
        // Choosing post removes the wallet tick.
        assertFalse(shown("✓ Add to your phone's wallet"));
        tapOption("Add to your phone's wallet");
        // The second wallet tap starts no demo page and ticks the option at once.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(shown("✓ Add to your phone's wallet"));
    }

    private void promptCard(String number) {
        tapOption("Load on to your smartcard");
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.smartcard_number)).setText(number);
        // The prompt's number is confirmed with the positive button, then the looper is idled so
        // the screen reacts.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smartcard_promptSendsTheCard_failedChoiceRollsBack_itsoDemoFirstTime_withSessionLoadsOnTheCard() {
        // Registers first so a session exists, which the station smartcard option needs later in
        // this test.
        register(Robolectric.buildActivity(MyAccountContainerActivity.class).setup().get());
        open();
        tapOption("Add to your phone's wallet");
        answer(DemoPageActivity.class, demo -> tapIn(demo, "OK"));
        int chosen = DeliveryHandler.CHOSEN.size();
        // A four-digit number is rejected with the eighteen-digit message, nothing is ticked, and
        // no choice reaches the backend.
        promptCard("1234");
        assertTrue(shown("Load on to your smartcard\nThe smartcard number must have 18 digits."));
        assertFalse(shown("✓ Load on to your smartcard"));
        assertEquals(chosen, DeliveryHandler.CHOSEN.size());

        // A spaced number is accepted, and the backend record holds it with the spaces removed.
        promptCard("6335 9701 0012 3456 78");
        afterSaved("Your delivery choice is saved.");
        assertEquals("633597010012345678", lastChosen().get("smartcardNumber"));

        open();
        tapOption("Load at a station on to your smartcard");
        answer(DemoPageActivity.class, demo -> tapIn(demo, "OK"));
        // After the demo the smartcard screen starts later, so the test peeks, without consuming,
        // until it is queued, and then answer consumes it.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The saved card is offered masked with the last four digits of the number sent above.
        answer(ITSODeliveryActivity.class, itso -> tapIn(itso, "Smartcard •••• 5678"));
        afterSaved("Your delivery choice is saved.");
        assertEquals("Itso", lastChosen().get("deliveryType"));
        assertEquals("2968", lastChosen().get("collectionNlc"));
        assertEquals("633597010012345678", lastChosen().get("smartcardNumber"));
    }

    @Test
    public void signInFromTheOption_noSmartcard_orderScreenOpens_itsResultReturnsToTicketSelection() {
        open();
        tapOption("Load at a station on to your smartcard");
        answer(DemoPageActivity.class, demo -> tapIn(demo, "OK"));
        // With no session the option leads to the account screen, where registering signs the user
        // in and returns.
        answer(MyAccountContainerActivity.class, TicketDeliveryTest::register);
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Closing the smartcard screen with no card chosen makes the option show the no-smartcard
        // text and the order link.
        answer(ITSODeliveryActivity.class, itso -> { });
        await(() -> shown("Load at a station on to your smartcard\nNo smartcard yet\nOrder a smartcard to load tickets at a station.\nOrder a smartcard"));
        tapOption("Load at a station on to your smartcard");
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The second tap opens the order screen; its choose-tickets result makes the delivery
        // screen ask for tickets to be chosen again.
        answer(OrderSmartcardActivity.class, order -> tapIn(order, "Choose tickets"));
        await(() -> shown("Choose your tickets again to load them on your new smartcard."));
        assertTrue(shown("Choose your tickets again to load them on your new smartcard."));
    }

    @Test
    public void errors_deliveryErrorDialog_fetchFailureMessage_help() {
        open();
        tapOption("Collect at the station");
        answer(DemoPageActivity.class, demo -> tapIn(demo, "OK"));
        answer(CollectActivity.class, collect -> tapIn(collect, "Huddersfield"));
        // This station is refused by the backend, which shows an error dialog whose first line is
        // read, and its positive button finishes the delivery screen.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Selected Delivery Option is not available for this user.",
                texts(error.getWindow().getDecorView()).split("\n")[0]);
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        String url = System.getProperty("backend.url");
        // The backend address is pointed at port 1 on the local host so the option fetch fails,
        // and it is restored in finally so the later open() reaches the backend again.
        System.setProperty("backend.url", "http://localhost:1/");
        try {
            activity = Robolectric.buildActivity(DeepLinkHandlerActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("selridex://ticketdelivery?origin=MAN&destination=YRK"))).setup().get();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Something unexpected happened. Please try again.", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("backend.url", url);
        }
        // After the fetch failure the screen still shows its title, and Help only shows a toast.
        assertTrue(shown("Ticket delivery"));
        tapOption("Help");
        assertEquals("Here should be a help page", ShadowToast.getTextOfLatestToast());

        open();
        tapOption("Collect at the station");
        // No demo page this time because it was already shown earlier in the test; this station
        // gives the generic error toast.
        answer(CollectActivity.class, collect -> tapIn(collect, "Dewsbury"));
        await(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
    }
}
