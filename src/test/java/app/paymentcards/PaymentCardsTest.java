package app.paymentcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.selridex.deeplink.DeepLinkHandlerActivity;

import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screens;

/** The signed-in customer's payment cards, opened by the selridex://paymentcards links in the fare selection's host against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCardsTest {

    /**
     * Set by each open(). Tests call close() before opening again, so only one activity is live at
     * a time.
     */
    private ActivityController<DeepLinkHandlerActivity> controller;

    @Before
    public void start() throws Exception {
        backend.Backend.start();
        Screens.signIn("card.holder@example.com");
    }

    @After
    public void close() {
        // Skips an activity that is already destroyed, so close() can run inside a test and again
        // after it.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    private Fragment open(String link) {
        // setup() brings the activity to resumed. Screens.settle() then runs before the primary
        // navigation fragment, which the link handler sets, is read.
        controller = Robolectric.buildActivity(DeepLinkHandlerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Screens.settle();
        return controller.get().getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    private static View picker(Fragment parent) {
        // The picker is a DialogFragment in the parent's child manager under the tag picker. The
        // cast fails if the link opened something else, and requireView throws if the picker has
        // no view.
        return ((DialogFragment) parent.getChildFragmentManager().findFragmentByTag("picker")).requireView();
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives an empty string when no dialog is showing, so an assert against the empty string
        // proves that a dialog closed.
        return dialog != null && dialog.isShowing() ? Screens.texts(dialog.getWindow().getDecorView()) : "";
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Screens.settle();
    }

    /** The host's texts once they hold the text. */
    private String awaitShown(String text) {
        View content = controller.get().findViewById(android.R.id.content);
        Screens.await(() -> Screens.texts(content).contains(text));
        return Screens.texts(content);
    }

    /** The URL of the web page the screen opens next. */
    private String awaitPage() {
        Intent[] page = {null};
        // The intent is stored in a one-element array because a lambda cannot assign a local
        // variable. The result is the url extra, or an empty string if no activity was started.
        Screens.await(() -> (page[0] = shadowOf(controller.get()).getNextStartedActivity()) != null);
        return page[0] == null ? "" : page[0].getStringExtra("url");
    }

    @Test
    public void listsTheCardsAndTheChosenOnePaysTheBasket() {
        // The amount is in pence, so amount=1250 is shown as £12.50. With selectable=true, tapping
        // a card pays the basket.
        Fragment parent = open("selridex://paymentcards/picker?basket=B1&amount=1250&selectable=true");
        Screens.tap(picker(parent), "Visa ending 4242, expires 12/30");
        assertEquals("Paid £12.50. Your tickets are booked.\n", awaitShown("Paid"));

        close();
        // With readonly=true, tapping a card pays nothing. The picker still lists the cards but
        // has no add option, and the parent view shows no text.
        parent = open("selridex://paymentcards/picker?basket=B1&amount=1250&selectable=true&readonly=true");
        Screens.tap(picker(parent), "Mastercard ending 4444");
        String shown = Screens.texts(picker(parent));
        assertTrue(shown, shown.contains("Visa ending 4242") && !shown.contains("Add a new card"));
        assertEquals("", Screens.texts(parent.requireView()));
    }

    @Test
    public void addsANewCardThroughTheProviderPage() throws Exception {
        // This customer has reached the card limit. Adding a card therefore shows the limit
        // dialog, and the page then opens with saveCard=false.
        Screens.signIn("full.cards@example.com");
        open("selridex://paymentcards?basket=B2&amount=999");
        Screens.tap(controller.get().findViewById(android.R.id.content), "Add a new card");
        assertTrue(dialogTexts().contains("Card limit reached"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(awaitPage().matches(System.getProperty("backend.url") + "payment-cards/page/.*saveCard=false"));

        close();
        // An address built from System.nanoTime() gives a customer with no saved cards, so adding
        // a card asks whether to save it.
        Screens.signIn("new" + System.nanoTime() + "@example.com");
        open("selridex://paymentcards?basket=B3&amount=999");
        Screens.tap(controller.get().findViewById(android.R.id.content), "Add a new card");
        assertTrue(dialogTexts().contains("Save this card?"));
        press(DialogInterface.BUTTON_POSITIVE);
        String page = awaitPage();
        assertTrue(page, page.endsWith("saveCard=true"));
        new URL(page + "&cardNumber=4111111111111111&expiry=12/31").openStream().close(); // the customer types the card on the page
        // Pausing and resuming brings the screen back after the page, and Paid must show once it
        // resumes.
        controller.pause().resume();
        assertTrue(awaitShown("Paid").contains("Paid £9.99."));

        close();
        // A new screen for the same customer must list the card saved above, so this step depends
        // on the earlier steps of this test.
        open("selridex://paymentcards?basket=B4&amount=999");
        Screens.await(() -> Screens.texts(controller.get().findViewById(android.R.id.content)).contains("Visa ending 1111, expires 12/31"));
        assertTrue(Screens.texts(controller.get().findViewById(android.R.id.content)).contains("Visa ending 1111, expires 12/31"));

        close(); // from the picker, a new card paid without saving ends on the same confirmation
        Fragment parent = open("selridex://paymentcards/picker?basket=B35&amount=1800&selectable=true");
        Screens.tap(picker(parent), "Add a new card");
        // Declining to save still opens the page, and paying ends on the same confirmation a saved
        // card gives: 1800 pence is shown as £18.00.
        press(DialogInterface.BUTTON_NEGATIVE);
        new URL(awaitPage() + "&cardNumber=5555555555554444&expiry=11/30").openStream().close();
        controller.pause().resume();
        assertEquals("Paid £18.00. Your tickets are booked.\n", awaitShown("Paid"));
    }

    @Test
    public void afterAFailedLoadANewCardMayStillBeSaved() {
        String url = System.getProperty("backend.url");
        // backend.url points at localhost port 1 only while the screen opens, so the card load
        // fails. The original URL is restored in finally before any later request.
        System.setProperty("backend.url", "http://localhost:1/");
        try {
            open("selridex://paymentcards?basket=B9&amount=999");
        } finally {
            System.setProperty("backend.url", url);
        }
        // Waits for the failure dialog and dismisses it, then checks that adding a card still asks
        // whether to save it.
        Screens.await(() -> !dialogTexts().isEmpty());
        press(DialogInterface.BUTTON_POSITIVE);
        Screens.tap(controller.get().findViewById(android.R.id.content), "Add a new card");
        assertTrue(dialogTexts(), dialogTexts().contains("Save this card?"));
    }

    @Test
    public void manageCardsOpensTheAccountPaymentDetailsPage() {
        open("selridex://paymentcards?basket=B5&amount=500");
        Screens.tap(controller.get().findViewById(android.R.id.content), "Manage cards");
        Intent help = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://tickets.railway-operator.example/web/en/account/userpaymentdetails", help.getDataString());
    }

    @Test
    public void aFailedPaymentShowsItsDialogAndThePickerLeavesTheCards() {
        open("selridex://paymentcards?basket=B6&amount=700");
        View screen = controller.get().findViewById(android.R.id.content);
        assertEquals("Payment cards", controller.get().getTitle().toString());
        // Paying with this card is expected to fail, and the failure dialog must appear.
        Screens.tap(screen, "Mastercard ending 4444, expires 01/21");
        Screens.await(() -> dialogTexts().contains("Payment failed"));
        press(DialogInterface.BUTTON_POSITIVE);
        // After the positive button the dialog is gone, and another card on the same screen still
        // pays the 700 pence as £7.00.
        assertEquals("", dialogTexts());
        Screens.tap(screen, "Visa ending 4242");
        assertTrue(awaitShown("Paid").contains("Paid £7.00."));

        close();
        // An empty basket and a non-numeric amount must make payment fail with the dialog while
        // the activity stays open.
        open("selridex://paymentcards?basket=&amount=twelve");
        Screens.tap(controller.get().findViewById(android.R.id.content), "Visa ending 4242");
        Screens.await(() -> dialogTexts().contains("Payment failed"));
        assertTrue(dialogTexts().contains("Payment failed") && !controller.get().isFinishing());

        close();
        Fragment parent = open("selridex://paymentcards/picker?basket=B7&amount=700&selectable=true");
        Screens.tap(picker(parent), "Mastercard ending 4444");
        Screens.await(() -> dialogTexts().contains("Payment failed"));
        assertTrue(dialogTexts().contains("Payment failed"));

        close();
        parent = open("selridex://paymentcards/picker?basket=B7&amount=700&selectable=true");
        // This option leaves the picker for the full list, whose texts must begin with the first
        // card and include Manage cards.
        Screens.tap(picker(parent), "Pay with another card");
        assertTrue(awaitShown("Manage cards").startsWith("Visa ending 4242"));
    }

    @Test
    public void aRecreatedPickerKeepsItsRequestAndCaller() {
        open("selridex://paymentcards/picker?basket=B8&amount=300&selectable=true");
        // recreate() destroys and rebuilds the activity. The restored picker must still pay basket
        // B8 its 300 pence as £3.00, so its request and caller have to survive recreation.
        controller.recreate();
        Screens.settle();
        Fragment parent = controller.get().getSupportFragmentManager().getPrimaryNavigationFragment();
        Screens.tap(picker(parent), "Visa ending 4242");
        assertTrue(awaitShown("Paid").contains("Paid £3.00."));
    }
}
