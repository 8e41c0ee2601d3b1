/*
 * Robolectric tests that reach the app's shared parts through the AppComponent taken from App in
 * setup. They cover HTTP requests, screen analytics, the delegate the component supplies, the
 * flavour, the account URLs, deep-link routing, the refund presenter and bus ticket links. Each
 * test begins after Backend.start() and with AnalyticsBackend.SENT emptied, so any assert on SENT
 * sees only that test's own records.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analyticsbackend.AnalyticsBackend;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.binding.FrameBinding;
import app.binding.FrameProgressBinding;
import app.binding.ListScreenBinding;
import app.binding.ProgressBinding;
import app.binding.RecyclerBinding;
import app.http.HttpRequestFactory;
import app.http.HttpResponse;
import backend.Backend;
import com.google.android.material.textfield.TextInputLayout;
import com.selridex.app.App;
import com.selridex.app.AppComponent;
import com.selridex.deeplink.DeepLinkHandlerActivity;
import com.selridex.feature.refunds.refundreasondetail.mvi.RefundReasonDetailPresenter;
import com.selridex.feature.refunds.refundreasondetail.mvi.RefundReasonDetailStore;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.controller.GalreVanActivity;
import form.FormActivity;
import java.util.LinkedHashMap;
import java.util.Map;
import moderndelegate.ModernDelegate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import request.RequestActivity;
import resource.Route;
import testsupport.Screens;
import zalsanex.ZalsaNexParent;

/** The caller jobs of app/di, app/http, app/request, app/sdk, the refunds and the bus ticket screen. */
@RunWith(RobolectricTestRunner.class)
public class JoinedPartsTest {

    private AppComponent component;

    @Before
    public void start() throws Exception {
        Backend.start();
        // Clearing the shared record list here keeps earlier tests' screens and events out of the
        // exact-string compares on SENT below.
        AnalyticsBackend.SENT.clear();
        component = App.getInstance().getAppComponent();
    }

    @Test
    public void httpsGetSendsEachQueryValueWhole() throws Exception {
        // LinkedHashMap keeps the parameters in insertion order. The value contains a space, and
        // the asserts need a 200 status and a body holding the expected stop code, so the value
        // must arrive as one parameter.
        Map<String, String> query = new LinkedHashMap<>();
        query.put("name", "Market Cross");
        HttpResponse response = new HttpRequestFactory()
                .create(System.getProperty("backend.https.url") + "bus/stop/find", query)
                .addHeader("Accept", "application/json").execute();
        assertEquals(200, response.getStatusCode());
        assertTrue(response.getBody(), response.getBody().contains("1800SB003"));
    }

    @Test
    public void paymentAndFormScreensAreTrackedByName() {
        RequestActivity payment = Robolectric.buildActivity(RequestActivity.class).setup().get();
        FormActivity form = Robolectric.buildActivity(FormActivity.class).setup().get();
        assertEquals("Preparing your payment…", ((TextView) payment.findViewById(app.ui.R.id.message_text)).getText().toString());
        assertEquals("Name", String.valueOf(((TextInputLayout) form.findViewById(app.ui.R.id.first_layout)).getHint()));
        // Both activities are set up in order, so SENT must hold exactly two screen records with
        // Payment first. Any extra record fails the string compare.
        assertEquals("[screen Payment, screen Your details]", AnalyticsBackend.SENT.toString());
    }

    @Test
    public void sdkGatedDelegateIsTheModernOneOnSdk35() {
        assertTrue(component.delegate() instanceof ModernDelegate);
    }

    @Test
    public void flavourAndPartnerCheck() {
        // The provider must return this property's value. Clearing it in finally keeps the setting
        // from reaching later tests even when an assert fails.
        System.setProperty("app.flavour", "hull");
        try {
            assertEquals("hull", component.flavourProvider().getFlavour());
            assertFalse(component.featureFlags().isPartnerFlavour());
        } finally {
            System.clearProperty("app.flavour");
        }
    }

    @Test
    public void accountWebPages() {
        assertTrue(component.myAccountConfigProvider().getLoginUrl().endsWith("/web/en/account/Login"));
        assertTrue(component.myAccountConfigProvider().getPrivacyPolicyUrl().endsWith("/privacy-policy"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void deepLinkRouteOpensTheLinkHandler() {
        Route route = component.route();
        // The link is the route's prefix followed by the carparks link. The handler class comes
        // from the route, and the activity it builds must put ZalsaNexParent as its primary
        // navigation fragment.
        Activity handler = Robolectric.buildActivity((Class<Activity>) route.getHandlerClass(),
                new Intent(Intent.ACTION_VIEW, Uri.parse(route.getPrefix() + "selridex://carparks"))).setup().get();
        assertTrue(handler instanceof DeepLinkHandlerActivity);
        assertTrue(((DeepLinkHandlerActivity) handler).getSupportFragmentManager().getPrimaryNavigationFragment() instanceof ZalsaNexParent);
    }

    @Test
    public void refundReasonDetailPresenterFromBothFactories() {
        RefundReasonDetailStore store = new RefundReasonDetailStore();
        // The component builds the presenter around the store passed in, so getStore must return
        // that same instance.
        RefundReasonDetailPresenter presenter = component.refundReasonDetailPresenter(store);
        assertSame(store, presenter.getStore());
        presenter.start();
        // start() must record exactly one screen view and one event, and the event's last part
        // prints as null.
        assertEquals("[screen Refund reason detail, event refunds/refundReasonDetailShown/null]", AnalyticsBackend.SENT.toString());
    }

    @Test
    public void busTicketLinkShowsTheBackendsTicket() {
        // B2001 is expected to load, while B9999 is expected to be missing, and the activity for
        // the missing ticket must finish itself.
        GalreVanActivity shown = busTicket("B2001");
        GalreVanActivity missing = busTicket("B9999");
        TextView title = shown.findViewById(app.ui.R.id.card_title_text);
        // Both outcomes are awaited in one condition because each ticket loads on its own. The
        // asserts below run only once the title has text and the missing ticket's activity is
        // finishing.
        Screens.await(() -> title.getText().length() > 0 && missing.isFinishing());
        assertEquals("Day rider, Millbrook zone", title.getText().toString());
        assertEquals("Bus ticket", shown.getTitle().toString());
        assertTrue(missing.isFinishing());
    }

    private static GalreVanActivity busTicket(String id) {
        Activity link = Robolectric.buildActivity(DeepLinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("selridex://busticket/" + id))).setup().get();
        // Robolectric records started activities but does not launch them. The test therefore
        // takes the intent the link handler started and builds GalreVanActivity from it.
        return Robolectric.buildActivity(GalreVanActivity.class, shadowOf(link).getNextStartedActivity()).setup().get();
    }

    /** The app.ui layouts no screen shows yet, bound by their bindings. */
    @Test
    public void bindingsBindTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(App.getInstance());
        assertNotNull(ListScreenBinding.inflate(inflater, new FrameLayout(App.getInstance())).recyclerView);
        assertNotNull(RecyclerBinding.inflate(inflater, new FrameLayout(App.getInstance())).recyclerView);
        assertNotNull(ProgressBinding.inflate(inflater, new FrameLayout(App.getInstance())).progressBar);
        // frame_progress is inflated without a parent so that both bindings bind the same view.
        // FrameBinding's frameLayout must be that root view, and FrameProgressBinding must find
        // its progress bar inside it.
        View frame = inflater.inflate(app.ui.R.layout.frame_progress, null);
        assertSame(frame, FrameBinding.bind(frame).frameLayout);
        assertNotNull(FrameProgressBinding.bind(frame).progressBar);
    }
}
