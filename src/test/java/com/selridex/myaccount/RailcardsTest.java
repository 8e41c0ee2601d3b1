/*
 * Drives the railcard screens in Robolectric against a backend started before each test. The add
 * screen is built, a download code is typed and submitted, and the test waits for that screen to
 * finish; the list screen is then built from the intent the add screen started. Helpers build and
 * submit the add screen, read the latest dialog's message, and reach the list rows, which sit in
 * the first child of the content view. Tokens and cards stored by one submission stay visible to
 * later ones in the same test, which is why the duplicate-card dialog and token reuse can be
 * checked. The last test goes from the list to one card's view, its enlarge and info screens, the
 * default toggle, and a buy-railcard deep link.
 */
package com.selridex.myaccount;

import static com.selridex.myaccount.AccountTestSupport.idle;
import static com.selridex.myaccount.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import app.railcard.RailcardDetailResponse;
import app.resource.ApiResult;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;

import backend.Backend;
import backend.RailcardHandler;
import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import com.selridex.deeplink.DeepLinkHandlerActivity;
import com.selridex.myaccount.addrailcardmodule.AddRailCardViewssActivity;
import com.selridex.myaccount.addrailcardmodule.TokenManager;
import com.selridex.myaccount.roomdb.BraroZaDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screens;

/** Railcards: add one by download code, the device calls behind it, view a stored one, make it the default. */
@RunWith(RobolectricTestRunner.class)
public class RailcardsTest {

    @Before
    public void setUp() throws Exception {
        // Starts the backend before every test so each screen's network calls have a server to
        // answer them.
        Backend.start();
    }

    /**
     * Builds a fresh add screen, types the code and taps submit, then returns at once without
     * waiting; callers wait either for the screen to finish or for a dialog to appear.
     */
    private static AddRailCardViewssActivity submit(String code) {
        AddRailCardViewssActivity a = Robolectric.buildActivity(AddRailCardViewssActivity.class).setup().get();
        EditText field = a.findViewById(R.id.et_code);
        field.requestFocus();
        field.setText(code);
        a.findViewById(R.id.btn_submit).performClick();
        return a;
    }

    /**
     * Returns null while there is no dialog or the latest one is hidden, so a poll on a non-null
     * result waits until a dialog shows. Otherwise it returns the text of the dialog's standard
     * message view, which assumes the latest dialog is the AndroidX AlertDialog.
     */
    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Takes the next intent the activity started from its shadow's queue; each call consumes one,
     * so a second call gives the following intent or null.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The list screen puts its rows in the first child of the content view, which is cast to
     * LinearLayout, so the list's layout must keep a LinearLayout at that position.
     */
    private static LinearLayout rows(MyRailCardActivity list) {
        return (LinearLayout) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Opens the railcards screen the add screen started and waits for its list. */
    private static MyRailCardActivity railcards(Intent started, int rows) {
        // Checks that the add screen really started the list screen before building it from that
        // same intent, so any extras reach the list.
        assertEquals(MyRailCardActivity.class.getName(), started.getComponent().getClassName());
        MyRailCardActivity list = Robolectric.buildActivity(MyRailCardActivity.class, started).setup().get();
        // Waits for at least the given number of rows, because the list fills in after setup; the
        // second add in a test expects two.
        waitFor(() -> rows(list).getChildCount() >= rows);
        return list;
    }

    /**
     * Each row is read as a single TextView holding the card's name and number.
     */
    private static TextView row(MyRailCardActivity list, int i) {
        return (TextView) rows(list).getChildAt(i);
    }

    @Test
    public void addByDownloadCode() {
        AddRailCardViewssActivity a = Robolectric.buildActivity(AddRailCardViewssActivity.class).setup().get();
        // The submit button starts disabled while the code field is empty and becomes enabled once
        // any text is typed.
        assertFalse(a.findViewById(R.id.btn_submit).isEnabled());
        EditText field = a.findViewById(R.id.et_code);
        field.requestFocus();
        field.setText("NOPE");
        assertTrue(a.findViewById(R.id.btn_submit).isEnabled());
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> dialogMessage() != null);
        assertTrue(dialogMessage().startsWith("The code entered is not valid or has expired"));
        // After an unknown code the invalid-code dialog shows and the token store still has no
        // status, so nothing was saved.
        assertNull(TokenManager.getInstance(a).getStatus());

        // The active network is saved so it can be restored; setting it to null makes the next
        // submit fail before any request, so the network-failed message is read at once with no
        // wait.
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo up = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        field.setText("DL1625A");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("Network failed. Please retry.", dialogMessage());
        // The network is restored before the dialog's negative button is tapped; the waits that
        // follow show that the tap leads on to adding the card, finishing the screen and storing
        // number 16250001.
        shadowOf(cm).setActiveNetworkInfo(up);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> a.isFinishing());
        assertEquals("16250001", TokenManager.getInstance(a).getRailcardNumber());
        MyRailCardActivity list = railcards(next(a), 1);
        assertTrue(row(list, 0).getText().toString().contains("Sam Green · No. 16250001"));
        // The token from the first add is kept so the next add can be checked to reuse it rather
        // than fetch a new one.
        String token = TokenManager.getInstance(a).getToken();
        assertNotNull(token);

        // A second code on the same device keeps the same token, and the list then shows both
        // cards.
        AddRailCardViewssActivity second = submit("DLNETD");
        waitFor(second::isFinishing);
        assertEquals(token, TokenManager.getInstance(a).getToken());
        assertTrue(Screens.texts(railcards(next(second), 2).getWindow().getDecorView()).contains("Kim Hale · No. 30300004"));
        // Submitting the first code again ends in the already-on-this-device dialog instead of a
        // second copy of the card.
        submit("DL1625A");
        waitFor(() -> "This railcard is already on this device".equals(dialogMessage()));
    }

    @Test
    public void expiredTokenIsRefreshedAndTheLinkRetried() {
        // The first add obtains a token, and the backend then marks it expired, so the next link
        // request has to refresh it before it can succeed.
        AddRailCardViewssActivity first = submit("DLSENE");
        waitFor(first::isFinishing);
        TokenManager tokens = TokenManager.getInstance(App.getInstance());
        String token = tokens.getToken();
        RailcardHandler.expire(token);
        AddRailCardViewssActivity a = submit("DL2TOGC");
        waitFor(a::isFinishing);
        // After the second add the token store holds a different token, while the session editor
        // still reports the token issued before the refresh.
        assertFalse(token.equals(tokens.getToken()));
        assertEquals(token, TokenManager.sessionEditor.session(a).getOauthToken());
        MyRailCardActivity list = railcards(next(a), 2);
        assertTrue(Screens.texts(list.getWindow().getDecorView()).contains("Jo Reed"));
    }

    @Test
    public void viewAStoredRailcardAndMakeItTheDefault() {
        // This code adds card 16170002 for Alex Stone, which the checks below expect on the card
        // screen.
        AddRailCardViewssActivity a = submit("DL1617B");
        waitFor(a::isFinishing);
        MyRailCardActivity list = railcards(next(a), 1);
        // Tapping the row starts the card view screen, which is built from the intent the list
        // started.
        row(list, 0).performClick();
        MyRailCardViewActivity card = Robolectric.buildActivity(MyRailCardViewActivity.class, next(list)).setup().get();
        assertEquals("No. 16170002", ((TextView) card.findViewById(R.id.ticketNumber)).getText().toString());
        assertEquals("Alex Stone", ((TextView) card.findViewById(R.id.tvName)).getText().toString());
        // Both the barcode image and the second image have a drawable once setup ends, before any
        // detail is fetched.
        assertNotNull(((ImageView) card.findViewById(R.id.ticketBarcodeImage)).getDrawable());
        assertNotNull(((ImageView) card.findViewById(R.id.img_data1)).getDrawable());
        // The card's details from the backend (BraroZa_Detail), delivered to the open screen as the presenter does.
        AtomicReference<ApiResult<?>> detail = new AtomicReference<>();
        // Fetches the card's detail through the account service with the current token and card
        // number; the callback stores the result and the wait polls until it arrives. The cast
        // below assumes the fetch succeeded.
        App.getInstance().appComponent().accountService().fetchRailcardDetail(TokenManager.getInstance(card).getToken(), "16170002",
                r -> { detail.set(r); return Unit.INSTANCE; });
        waitFor(() -> detail.get() != null);
        card.showRailcardDetail((RailcardDetailResponse) ((ApiResult.ResourceSuccess<?>) detail.get()).getData());
        // The card number stays the same after the fetched detail is applied to the open screen.
        assertEquals("No. 16170002", ((TextView) card.findViewById(R.id.ticketNumber)).getText().toString());

        // Tapping the barcode starts the enlarge screen, whose extras carry the barcode string and
        // the card type under the key is1617card.
        card.findViewById(R.id.ticketBarcodeImage).performClick();
        Intent enlarge = next(card);
        assertEquals("RC16170002RAILCARD1617", enlarge.getStringExtra("barcode"));
        assertEquals("railcard1617", enlarge.getStringExtra("is1617card"));
        // The info icon starts the info screen, which is built from that intent to check its text.
        card.findViewById(R.id.img_info).performClick();
        MyRaildCardInfoActivity info = Robolectric.buildActivity(MyRaildCardInfoActivity.class, next(card)).setup().get();
        assertTrue(Screens.texts(info.getWindow().getDecorView()).contains("gives 50% off most fares"));

        // The toggle stores the default in the room database in the background, so the test polls
        // until a default exists; the token store's card type is updated as well.
        card.findViewById(R.id.railcardToggleButton).performClick();
        waitFor(() -> BraroZaDataBase.Companion.getInstance(card).getRailcardDao().getDefault() != null);
        assertEquals("16170002", BraroZaDataBase.Companion.getInstance(card).getRailcardDao().getDefault().getCardNumber());
        assertEquals("railcard1617", TokenManager.getInstance(card).getCardType());
        // The close icon finishes the card screen straight away, with no wait.
        card.findViewById(R.id.img_close).performClick();
        assertTrue(card.isFinishing());
        // Reopening with the stored default record in the railcard extra shows the toggle checked,
        // so the checked state comes from the record itself.
        Intent reopen = new Intent().putExtra("railcard", BraroZaDataBase.Companion.getInstance(card).getRailcardDao().getDefault());
        MyRailCardViewActivity again = Robolectric.buildActivity(MyRailCardViewActivity.class, reopen).setup().get();
        assertTrue(((ToggleButton) again.findViewById(R.id.railcardToggleButton)).isChecked());

        // A buy-railcard link with a type parameter starts the account container, whose purchase
        // text loads later, hence the await.
        DeepLinkHandlerActivity link = Robolectric.buildActivity(DeepLinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("selridex://buyrailcard?type=railcardSenior"))).setup().get();
        MyAccountContainerActivity buy = Robolectric.buildActivity(MyAccountContainerActivity.class, next(link)).setup().get();
        Screens.await(() -> Screens.texts(buy.getWindow().getDecorView()).contains("Buy 1 Year"));
        assertTrue(Screens.texts(buy.getWindow().getDecorView()).contains("Senior Railcard"));
    }
}
