/*
 * Robolectric tests for the ticket details screen, reached through the deep link handler as a real
 * link would be. open() builds the handler with a ticket link and builds the activity it started
 * from that intent. It then waits until an expected text appears in the decor view, so every test
 * calls open() before the view helpers, and calling it again replaces the screen under test.
 * Assertions compare flattened view texts, dialog texts and the intents the screen starts. One
 * test points the backend.url system property at port 1 to bring up the error row, and restores it
 * in finally blocks.
 */
package ticketdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.reviewyourorder.viewholders.BoldUrlSpan;
import backend.Backend;
import com.firsttranspennineexpress.R;
import com.selridex.deeplink.DeepLinkHandlerActivity;
import com.selridex.feature.ticketdetails.mvp.TicketDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screens;

/** The ticket details screen, opened by the link selridex://ticket/<id> on tickets in stubs/data/tickets.json. */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailsTest {

    /**
     * Replaced on each open() call; the helpers always read the current screen.
     */
    private TicketDetailsActivity activity;
    private View root;

    @Before
    public void startBackend() throws Exception {
        // Started before every test so that the ticket loads get an answer.
        Backend.start();
    }

    /** Opens the link as the app does: the link's handler hands on to the ticket screen, which loads the ticket. */
    private void open(String id, String shown) {
        // setup() takes the handler through create, start and resume, during which it reads the
        // link and starts the ticket screen.
        DeepLinkHandlerActivity link = Robolectric.buildActivity(DeepLinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("selridex://ticket/" + id))).setup().get();
        // Robolectric records the handler's start instead of launching it, so the ticket activity
        // is built by hand from that intent.
        Intent next = shadowOf(link).getNextStartedActivity();
        activity = Robolectric.buildActivity(TicketDetailsActivity.class, next).setup().get();
        root = activity.getWindow().getDecorView();
        // The ticket loads asynchronously. If the text never comes, the assertion below prints the
        // whole screen text as its message.
        Screens.await(() -> texts().contains(shown));
        assertTrue(texts(), texts().contains(shown));
    }

    private String texts() {
        return Screens.texts(root);
    }

    private static String dialog() {
        // Reads the newest dialog Robolectric has seen, so callers read it right after the tap
        // that opened it.
        return Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Gathers visible TextViews whose text equals the given text exactly, in depth-first view
     * order, so index 0 is the first one in the layout.
     */
    private List<TextView> all(String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        // A hidden view hides its whole subtree, matching what a user can see.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) found.add((TextView) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, found);
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private String startedUrl() {
        // Takes and removes the next recorded started intent, so each call consumes one start; the
        // web address travels in the url extra.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void theTicketsRowsRender() {
        open("T1001", "Back to my tickets");
        // No expected row contains a line break, so each one must appear within the text of a
        // single TextView.
        for (String row : new String[] {"Total £48.20", "Collection reference RCL4XJ9", "Smartcard 633597 0123 4567: ready to travel",
                "outward: Leeds – York", "Coach C, seat 14", "Bike space 2", "Upgrade your outward journey to Standard Premium",
                "Upgrade to First Class", "Claim for a delay", "View your claims for smartcard 633597 0123 4567", "View your automatic claims",
                "Submit your claim", "Your ticket", "Change journey", "Reservations and fees", "Pay the difference on board",
                "Keep your ticket until the end", "Collect points on this journey", "Bike reservation, outward", "Terms and conditions",
                "Show payment options", "Hide wallet payment"}) {
            assertTrue(row, texts().contains(row));
        }
    }

    @Test
    public void upgradeRowAndBannerOpenTheUpgradeDialog() {
        open("T1001", "Back to my tickets");
        // Screens.tap matches by prefix, waits for the text and climbs to the view that listens.
        Screens.tap(root, "Upgrade your outward journey to First Class");
        assertTrue(dialog(), dialog().startsWith("Upgrade to First Class\nT1001\nRETURN\noutward £15.00\nreturn\n09:12 Leeds to York\n17:40 York to Leeds"));
        // Dialogs are not dismissed between taps; dialog() always reads the newest one.
        Screens.tap(root, "Upgrade your outward journey to Standard Premium");
        assertTrue(dialog(), dialog().startsWith("Upgrade to Standard Premium\nT1001"));
        // This picks the first view whose text is exactly the First Class upgrade title, which is
        // a different view from the row tapped above.
        click(all("Upgrade to First Class").get(0));
        assertTrue(dialog(), dialog().startsWith("Upgrade to First Class\nT1001\nRETURN\noutward £15.00\nreturn\n09:12 Leeds to York"));
    }

    @Test
    public void delayRepayRowsOpenTheClaimAndTheTicketAlert() {
        open("T1001", "Back to my tickets");
        Screens.tap(root, "Claim for a delay");
        // The claim row starts a web screen whose address carries the booking reference shown in
        // the dialogs below.
        assertEquals("https://claims.example.org/delay?booking=BK7Q2X", startedUrl());
        Screens.tap(root, "View your claims");
        assertTrue(dialog(), dialog().contains("View your claims\nT1001\nBK7Q2X"));
        // Dismissed before the next tap so that the automatic claims row opens a fresh dialog.
        ShadowDialog.getLatestDialog().dismiss();
        Screens.tap(root, "View your automatic claims");
        assertTrue(dialog(), dialog().contains("View your claims\nT1001\nBK7Q2X"));
    }

    @Test
    public void reservationActionsAndClosingARow() {
        open("T1001", "Back to my tickets");
        List<TextView> change = all("Change");
        click(change.get(0));
        Intent fares = shadowOf(activity).getNextStartedActivity();
        // Changing a journey goes back through the deep link handler with a fares link built from
        // the ticket's stations and outward date.
        assertEquals(DeepLinkHandlerActivity.class.getName(), fares.getComponent().getClassName());
        assertEquals("selridex://fares?from=Leeds&to=York&out=2027-01-09", fares.getDataString());
        click(change.get(2));
        assertTrue(dialog(), dialog().startsWith("Upgrade to Standard Premium\nT1001"));
        assertEquals(2, all("Coach C, seat 14").size());
        click(all("Close").get(0));
        // settle calls its condition until the count passes 25, with an idle and a 20 ms sleep
        // between calls, about half a second, so the answer to Close can arrive.
        Screens.settle();
        assertEquals(1, all("Coach C, seat 14").size());
        assertEquals(2, all("Coach B, seat 31").size());
        // A second ticket reopens the screen, and T1004 shows no Change actions.
        open("T1004", "Coach D, seat 8");
        assertTrue(all("Change").isEmpty());
    }

    @Test
    public void termsExpandCollapseAndTheirLinkOpens() {
        open("T1001", "Back to my tickets");
        // The same expand icon both opens and closes the terms.
        View expand = root.findViewById(R.id.expand_icon);
        click(expand);
        assertTrue(texts(), texts().contains("• Anytime tickets travel on any train on the route.\n• Breaks of journey are allowed.\n• See the conditions of travel."));
        Spanned terms = (Spanned) ((TextView) root.findViewById(R.id.terms_content)).getText();
        URLSpan link = terms.getSpans(0, terms.length(), URLSpan.class)[0];
        assertTrue(link instanceof BoldUrlSpan);
        click(expand);
        assertFalse(texts().contains("Breaks of journey"));
        Spanned linkText = (Spanned) ((TextView) root.findViewById(R.id.terms_link_text)).getText();
        // The clickable span must run from 0 to the full length, so a tap anywhere on the link
        // text opens the conditions.
        ClickableSpan span = linkText.getSpans(0, linkText.length(), ClickableSpan.class)[0];
        assertEquals(0, linkText.getSpanStart(span));
        assertEquals(linkText.length(), linkText.getSpanEnd(span));
        span.onClick(root);
        assertEquals("https://conditions.example.org/travel", startedUrl());
    }

    @Test
    public void promoCodeAppliedShownAndRemoved() {
        open("T1001", "Back to my tickets");
        ((EditText) root.findViewById(R.id.promo_input)).setText("nope");
        // The invalid code is typed in lower case, and the message shows it upper-cased.
        click(root.findViewById(R.id.apply_promo));
        Screens.await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialog(), dialog().contains("The promo code \"NOPE\" is not valid."));
        ((EditText) root.findViewById(R.id.promo_input)).setText("save10");
        click(root.findViewById(R.id.apply_promo));
        Screens.await(() -> texts().contains("Remove promo code"));
        // £43.38 is £48.20 less £4.82, which is a tenth of it.
        assertTrue(texts(), texts().contains("Total £43.38 with promo code SAVE10"));
        assertTrue(dialog(), dialog().contains("Promo code SAVE10 applied"));
        Screens.tap(root, "SAVE10 applied to this ticket");
        assertTrue(dialog(), dialog().contains("Promo code SAVE10 applied"));
        Screens.tap(root, "Remove promo code");
        // Removal also answers asynchronously; afterwards the plain total sits directly above the
        // collection row and the input is empty.
        Screens.await(() -> !texts().contains("Remove promo code"));
        assertTrue(texts(), texts().contains("Total £48.20\nCollection"));
        assertEquals("", ((EditText) root.findViewById(R.id.promo_input)).getText().toString());
    }

    @Test
    public void paymentButtonsDialogsAndTheErrorRow() {
        open("T1001", "Back to my tickets");
        Screens.tap(root, "Show payment options");
        assertTrue(texts().contains("Pay with your wallet"));
        Screens.tap(root, "Hide wallet payment");
        assertFalse(texts().contains("Pay with your wallet"));
        Screens.tap(root, "Reservations and fees");
        assertTrue(dialog(), dialog().contains("Seat reservations are free; this ticket paid a £1.00 booking fee."));
        Screens.tap(root, "Change journey");
        assertTrue(dialog(), dialog().contains("Changing your journey\nChange before your outward train leaves"));

        // The current value is saved so it can be restored. Pointing at port 1 on localhost makes
        // the load fail, so the error row with Try again shows.
        String backend = System.getProperty("backend.url");
        System.setProperty("backend.url", "http://localhost:1/");
        // The restore sits in finally so that a failed wait does not leave later tests on the
        // unreachable address.
        try {
            open("T1001", "Try again");
        } finally {
            System.setProperty("backend.url", backend);
        }
        assertTrue(texts(), texts().contains("The ticket could not be loaded."));
        // Dismiss hides the error row without reloading.
        Screens.tap(root, "Dismiss");
        assertFalse(texts().contains("The ticket could not be loaded."));
        System.setProperty("backend.url", "http://localhost:1/");
        try {
            // refreshTickets reloads against the unreachable address to bring the error back; the
            // address is restored before Try again, so the retry loads.
            activity.refreshTickets();
            Screens.await(() -> texts().contains("Try again"));
        } finally {
            System.setProperty("backend.url", backend);
        }
        Screens.tap(root, "Try again");
        Screens.await(() -> texts().contains("Back to my tickets"));
        assertFalse(texts().contains("The ticket could not be loaded."));
    }

    @Test
    public void theScreenShowsProgressTicketReferenceServiceAndEmpty() {
        open("T1002", "Back to my tickets");
        // Once the ticket has loaded, the progress view is gone and the ticket type becomes the
        // activity title.
        assertEquals(View.GONE, root.findViewById(R.id.progress).getVisibility());
        assertEquals("Off-Peak Day Single", activity.getTitle().toString());
        assertTrue(texts(), texts().startsWith("Collection reference RCL8PW2\n10:05 Manchester to Huddersfield\n"));
        assertTrue(texts(), texts().contains("Your tickets\nChange journey"));
        open("T1004", "Back to my tickets");
        assertTrue(texts(), texts().startsWith("11:40 Northfield to Kingsgate\n"));
        // An unknown id shows a not-found message instead of the ticket's rows. The promo form
        // still answers, and it declines the code.
        open("T9999", "No ticket T9999 was found.");
        assertFalse(texts().contains("Back to my tickets"));
        ((EditText) root.findViewById(R.id.promo_input)).setText("save10");
        click(root.findViewById(R.id.apply_promo));
        Screens.await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialog(), dialog().startsWith("Promo code not applied"));
    }
}
