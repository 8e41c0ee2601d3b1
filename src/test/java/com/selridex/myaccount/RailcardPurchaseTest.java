package com.selridex.myaccount;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.net.Uri;

import backend.Backend;
import com.firsttranspennineexpress.R;
import com.selridex.deeplink.DeepLinkHandlerActivity;
import com.selridex.myaccount.addrailcardmodule.TokenManager;
import com.selridex.myaccount.roomdb.BraroZaDataBase;
import com.selridex.myaccount.roomdb.RailcardEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import testsupport.Screens;

/** Railcard wallet and purchase screens, opened by their links. */
@RunWith(RobolectricTestRunner.class)
public class RailcardPurchaseTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** Opens selridex://buyrailcard as the start does: the link starts the account container with the purchase. */
    private static MyAccountContainerActivity open(String type) {
        DeepLinkHandlerActivity link = Robolectric.buildActivity(DeepLinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("selridex://buyrailcard?type=" + type))).setup().get();
        Intent started = Shadows.shadowOf(link).getNextStartedActivity();
        return Robolectric.buildActivity(MyAccountContainerActivity.class, started).setup().get();
    }

    private static MyAccountContainerActivity buy(String type) {
        MyAccountContainerActivity a = open(type);
        Screens.await(() -> shown(a).contains("Buy 1 Year"));
        return a;
    }

    private static String shown(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** The card's details and prices; a price opens the renew step without touching the token; terms show that card's terms with working links; back returns a step, then leaves. */
    @Test
    public void buyShowsCardPricesAndTerms() {
        MyAccountContainerActivity a = buy("railcardSenior");
        assertTrue(shown(a), shown(a).contains("Senior Railcard - buy for either one or two years") && shown(a).contains("For those aged 60 and over")
                && shown(a).contains("Buy 1 Year £30") && shown(a).contains("Buy 3 Year £70"));
        Screens.tap(a.getWindow().getDecorView(), "Buy 3 Year £70");
        Screens.await(() -> shown(a).contains("Your choice: Buy 3 Year £70"));
        assertNull(TokenManager.getInstance(a).getToken());
        Screens.back(a);
        Screens.tap(a.getWindow().getDecorView(), "Terms and conditions");
        Screens.await(() -> shown(a).contains("Senior Railcard: a third off"));
        assertTrue(shown(a), shown(a).contains("Railcard terms"));
        TextView link = a.findViewById(R.id.first_link_text);
        assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
        Screens.tap(a.getWindow().getDecorView(), "Back");
        Screens.tap(a.getWindow().getDecorView(), "Back");
        assertTrue(a.isFinishing());
    }

    /** With the backend down, the buy screen shows the failed load's message, not a bare buy button. */
    @Test
    public void buyWithTheBackendDownShowsTheFailure() {
        String url = System.getProperty("backend.url");
        System.setProperty("backend.url", "http://localhost:1/");
        try {
            MyAccountContainerActivity a = open("railcardSenior");
            Screens.await(() -> a.findViewById(R.id.account_message).getVisibility() == View.VISIBLE);
            assertFalse(shown(a), shown(a).contains("Buy"));
        } finally {
            System.setProperty("backend.url", url);
        }
    }

    /** The renew step loads the app config's durations and prices and the countries into its view. */
    @Test
    public void purchaseDataLoadsConfigAndCountries() {
        MyAccountContainerActivity a = buy("railcard1625");
        Screens.tap(a.getWindow().getDecorView(), "Buy 1 Year £30");
        Screens.await(() -> shown(a).contains("Countries:") && shown(a).contains("3 year:"));
        assertTrue(shown(a), shown(a).contains("1 year: £30.00\n3 year: £70.00") && shown(a).contains("Countries: United Kingdom, Ireland, France"));
    }

    /** The wallet link lists the railcards the database holds, through WalletRepositoryImpl. */
    @Test
    public void walletListsStoredRailcards() {
        RailcardEntity card = new RailcardEntity();
        card.setCardNumber("RC-77");
        card.setName("Senior Railcard");
        BraroZaDataBase.Companion.getInstance(RuntimeEnvironment.getApplication()).getRailcardDao().insertRailcard(card);
        DeepLinkHandlerActivity a = Robolectric.buildActivity(DeepLinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("selridex://wallet"))).setup().get();
        Screens.await(() -> Screens.texts(a.getWindow().getDecorView()).contains("Senior Railcard RC-77"));
        assertTrue(Screens.texts(a.getWindow().getDecorView()).contains("Senior Railcard RC-77"));
    }
}
