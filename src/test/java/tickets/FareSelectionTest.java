/*
 * Robolectric tests for fare selection, opened through the deep link handler with a fares link
 * whose query carries stations, dates and passengers. open() starts the backend and returns the
 * content view. The local await moves the main looper's clock on in 20 ms steps until a text
 * shows, since the list lays out on frames. The flow tests go on to delivery, payment by a saved
 * card after signing in, and the confirmation. answer() handles each activity started for a result
 * by building it, tapping in it and returning its result. One test recreates the activity between
 * steps.
 */
package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.firsttranspennineexpress.R;
import com.selridex.deeplink.DeepLinkHandlerActivity;
import com.selridex.demopage.controller.DemoPageActivity;
import com.selridex.main.tabs.tickets.rail.screens.ordersmartcard.mvp.OrderSmartcardActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screens;

/** Fare selection, opened by the selridex://fares link in its parent, against the backend stand-in's fares. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class FareSelectionTest {

    /**
     * Replaced by each open(); answer() reads started intents from it, so it must hold the current
     * screen.
     */
    private DeepLinkHandlerActivity activity;

    private View open(String query) throws Exception {
        backend.Backend.start();
        activity = Robolectric.buildActivity(DeepLinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("selridex://fares?" + query))).setup().get();
        return activity.findViewById(android.R.id.content);
    }

    /** The texts of the dialog shown, which is then closed. */
    private static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that has already closed yields an empty string, so an assertEquals on it fails
        // with an empty actual value.
        String shown = dialog.isShowing() ? Screens.texts(dialog.getWindow().getDecorView()) : "";
        // Dismissed here so that the next tap reaches the screen rather than the dialog.
        dialog.dismiss();
        return shown;
    }

    /** Lets the screen draw (the list lays out on frames) until it shows the text, up to 60 s. */
    private String await(View root, String text) throws InterruptedException {
        // The loop ends after 60 s or once the text shows, and returns the texts either way, so
        // the caller's assertion reports what was on screen.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && !Screens.texts(root).contains(text); Thread.sleep(20)) {
            // idleFor moves the looper's clock forward, running delayed frame callbacks that a
            // plain idle would leave pending.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return Screens.texts(root);
    }

    @Test
    public void header_fareListInOrder_detailsInDialogs_oneGuide_classSelector_emptyViewAloneRetries() throws Exception {
        // %20 decodes to the space in the station name that the header shows.
        View root = open("from=Millbrook%20Central&to=Harbourton&out=2027-01-04&ret=2027-01-05&adults=1&children=1");
        String shown = await(root, "Two singles");
        assertTrue(shown, shown.startsWith("Millbrook Central\n → \nHarbourton\nMon 4 Jan\nTue 5 Jan\n1 adult, 1 child\nStandard\nStandard Premium\nFirst\n"
                + "Try Standard Premium\nExtra legroom, a power socket and a free drink.\nUpgrade to Standard Premium from £11.03\n"
                + "Cheapest fares\nTwo singles £34.50\nSummary\nReturn on 2027-01-05\nMore fares\nAdvance 07:40  £17.25\nDetails\n"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(Screens.texts(root).endsWith("Try Standard Premium\nMore room and a quieter coach, for a little more.\n"));

        Screens.tap(root, "Summary");
        // Two £17.25 Advance fares, out and back, make the £34.50 shown.
        assertEquals("Out: Advance 07:40, back: Advance 07:40, together £34.50\nOK\n", dialog());
        Screens.tap(root, "Details");
        assertEquals("Advance 07:40, £17.25, STANDARD\nOK\n", dialog());

        Screens.tap(root, "First");
        shown = await(root, "£30.19");
        // In First, £30.19 each way gives two singles at £60.38.
        assertTrue(shown, shown.contains("First\nThis class costs more than standard.\nCheapest fares\nTwo singles £60.38\n"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Two parts means exactly one occurrence with text after it. split drops trailing empty
        // strings, so an occurrence at the very end would give one part.
        assertEquals(2, Screens.texts(root).split("More room and a quieter coach").length);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertFalse(Screens.texts(root).contains("Try Standard Premium"));

        // Station codes and no return date: no fares come back, so only the empty view shows.
        root = open("from=MLS&to=KGT&out=2027-01-04");
        await(root, "No fares for this journey\nTry another date or other stations.\nTap to try again\n");
        assertEquals(View.GONE, activity.findViewById(R.id.fare_list).getVisibility());
        // Tapping the empty view retries, first showing the progress overlay and then the empty
        // message again.
        activity.findViewById(R.id.empty_view).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_overlay).getVisibility());
        await(root, "No fares for this journey");
    }

    /** A recreated screen (the device turned) shows the same journey's fares, and the fare chosen there is still paid for. */
    @Test
    public void journeyAndChosenFareStayWhenTheScreenIsRecreated() throws Exception {
        backend.Backend.start();
        // Screens.signIn registers and signs in through the account service, waiting for both
        // callbacks before the screen opens.
        Screens.signIn("card.holder@example.com");
        ActivityController<DeepLinkHandlerActivity> controller = Robolectric.buildActivity(DeepLinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("selridex://fares?from=Millbrook%20Central&to=Harbourton&out=2027-01-04&ret=2027-01-05&adults=1"))).setup();
        await(controller.get().findViewById(android.R.id.content), "Two singles");
        // recreate() replaces the activity using its saved state, so the new content view must be
        // fetched again.
        View root = controller.recreate().get().findViewById(android.R.id.content);
        String shown = await(root, "Two singles");
        assertTrue(shown, shown.startsWith("Millbrook Central\n → \nHarbourton\nMon 4 Jan\nTue 5 Jan\n1 adult\n"));
        Screens.tap(root, "Two singles");
        // The activity is recreated again after the fare is chosen, so delivery and payment run on
        // an instance that never saw the tap.
        root = controller.recreate().get().findViewById(android.R.id.content);
        Screens.tap(root, "Download to this phone");
        Screens.tap(root, "Visa ending 4242");
        assertEquals("Paid £23.00 for Two singles, Millbrook Central to Harbourton. Your tickets are booked.\n", await(root, "Your tickets are booked."));
    }

    /** Answers the screen the delivery options started for a result, as the user taps there. */
    private void answer(Class<? extends Activity> type, String tapped) {
        // Waits for the start for a result; peeking leaves it in place for the get below.
        Screens.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
        Screens.tap(screen.getWindow().getDecorView(), tapped);
        // Hands the built screen's result code and intent back to the fare screen, as if that
        // screen had finished.
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fare chosen goes on to the delivery options and back, a delivery saved on to paying by a saved card, and a payment ends the flow. */
    @Test
    public void chosenFare_deliveryAndBack_deliverySaved_paidWithASavedCard_confirmation() throws Exception {
        backend.Backend.start();
        Screens.signIn("card.holder@example.com");
        View root = open("from=Millbrook%20Central&to=Harbourton&out=2027-01-04&ret=2027-01-05&adults=1");
        Screens.tap(root, "Advance 07:40");
        // Smartcard delivery starts two screens for results in turn: a page answered with OK, then
        // the smartcard order answered with Choose tickets.
        Screens.tap(root, "Load at a station on to your smartcard");
        answer(DemoPageActivity.class, "OK");
        answer(OrderSmartcardActivity.class, "Choose tickets");
        Screens.tap(root, "Two singles");
        Screens.tap(root, "Download to this phone");
        Screens.tap(root, "Visa ending 4242");
        String shown = await(root, "Your tickets are booked.");
        // Same confirmation as the recreation test, so the detour through delivery leaves the
        // price at £23.00.
        assertEquals("Paid £23.00 for Two singles, Millbrook Central to Harbourton. Your tickets are booked.\n", shown);
    }
}
