package carpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analyticsbackend.AnalyticsBackend;
import backend.Backend;
import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import com.selridex.deeplink.DeepLinkHandlerActivity;
import di.ZalsaNexComponent;
import di.ZalsaNexModule;
import zalsanex.ZalsaNexFragment;
import zalsanex.ZalsaNexParent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Car park search and details, opened by the selridex://carparks link against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CarParksTest {

    /**
     * Set by open(). The back test sets it to null after destroying the activity, so close() skips
     * that activity.
     */
    private ActivityController<DeepLinkHandlerActivity> controller;
    private DeepLinkHandlerActivity activity;

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        AnalyticsBackend.SENT.clear();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private void open() {
        controller = Robolectric.buildActivity(DeepLinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("selridex://carparks"))).setup();
        activity = controller.get();
        idle();
    }

    private void idle() {
        // Moves the main looper's clock on by 20 ms and runs the work that falls due. Delayed
        // searches and posted results run only when this is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private void waitUntil(BooleanSupplier shown) throws InterruptedException {
        // Polls every 20 ms of real time for up to 60 seconds, idling before each check so results
        // posted to the main thread are delivered. On timeout the error lists the texts that were
        // shown.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (shown.getAsBoolean()) return;
        }
        throw new AssertionError("not shown in time; texts: " + texts());
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private boolean shows(String text) {
        return texts().contains(text);
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // Invisible and gone views are skipped together with their children, so hidden layouts
        // never count as shown.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }

    /**
     * Replacing the field's text is what the screen's as-you-type search reacts to.
     */
    private void type(String query) {
        ((TextView) view(R.id.search_edit_text)).setText(query);
    }

    private TextView textView(String text) {
        return textView(activity.getWindow().getDecorView(), text);
    }

    private static TextView textView(View v, String text) {
        // Returns the first visible TextView, depth-first, whose whole text equals the argument.
        // Only the TextView's own visibility is checked, not its parents'.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Searches, picks the car park named and waits for its details. */
    private void openDetails(String query, String name) throws InterruptedException {
        open();
        type(query);
        waitUntil(() -> shows(name));
        textView(name).performClick();
        // Waits for either the details or the error view, so a failed load also ends the wait.
        waitUntil(() -> shows("Further information") || view(R.id.car_park_error_view).getVisibility() == View.VISIBLE);
    }

    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Gives the action, package and data of the next started intent. The package is null
        // unless the intent names an app, as the directions intent does.
        return intent.getAction() + " " + intent.getPackage() + " " + intent.getDataString();
    }

    @Test
    public void searchAsYouType_listsMatches_noResultsWithHelpLink_blankShowsPrompt() throws Exception {
        open();
        type("leeds");
        // One query must list both Leeds car parks, so the results are a match on the typed text
        // and not a single pick.
        waitUntil(() -> shows("Leeds Station Car Park") && shows("Leeds Whitehall Road Car Park"));

        type("Paris");
        waitUntil(() -> shows("No car park matches your search. Find our car parks online"));
        textView("No car park matches your search. Find our car parks online").performClick();
        assertEquals("android.intent.action.VIEW null https://www.railway-operator.example/car-parks", started());

        // Whitespace alone counts as blank: the prompt shows and results_layout is gone.
        type("  ");
        waitUntil(() -> shows("Search for a car park by its name to see its spaces and tariffs."));
        assertEquals(View.GONE, view(R.id.results_layout).getVisibility());
    }

    @Test
    public void searchFailure_showsNetworkError_retrySearchesAgain() throws Exception {
        String url = System.getProperty("backend.url");
        // backend.url points at localhost port 1 so the search fails. The original URL is restored
        // in finally.
        System.setProperty("backend.url", "http://localhost:1/");
        try {
            open();
            type("York");
            waitUntil(() -> view(R.id.network_error_layout).getVisibility() == View.VISIBLE);
            view(R.id.retry_button).performClick();
            // Two search failed events show that Retry ran the search again after the first
            // failure.
            waitUntil(() -> AnalyticsBackend.SENT.stream().filter(s -> s.endsWith("search failed")).count() == 2);
            assertTrue(shows("The car parks could not be searched. Check your connection."));
        } finally {
            System.setProperty("backend.url", url);
        }
    }

    @Test
    public void pickCarPark_parentOpensItsDetails() throws Exception {
        openDetails("york", "York Station Long Stay");
        assertEquals("York Station Long Stay", ((Toolbar) view(R.id.toolbar)).getTitle());
        assertTrue(shows("225 of 300 spaces free"));
    }

    @Test
    public void details_showSpacesTariffsBaysAndInformation_updatedTimeTicks() throws Exception {
        openDetails("Leeds Station", "Leeds Station Car Park");
        for (String text : Arrays.asList("Leeds Station Car Park", "138 of 450 spaces free", "Total spaces: 450",
                "Blue badge spaces: 24", "EV charging bays: 8", "Up to 1 hour: £4.00", "Up to 24 hours: £18.00",
                "New Station Street , Leeds, LS1 5DL", "Pay at the machines in the entrance hall or by phone.")) {
            assertTrue(text, shows(text));
        }
        // The Updated label follows the looper clock, moving from 0 seconds to the singular 1
        // second.
        waitUntil(() -> shows("Updated 0 seconds ago"));
        waitUntil(() -> shows("Updated 1 second ago"));
    }

    @Test
    public void details_withoutLiveSpacesOrTariffs() throws Exception {
        openDetails("whitehall", "Leeds Whitehall Road Car Park");
        assertTrue(shows("Live spaces coming soon"));
        assertEquals(View.GONE, view(R.id.car_park_parking_tarriffs).getVisibility());
        // Without tariffs or live spaces, both the tariff block and the refresh time are gone.
        assertEquals(View.GONE, view(R.id.car_park_refresh_time).getVisibility());
    }

    @Test
    public void details_unknownIdShowsBackendMessageAndError_blankIdShowsError() throws Exception {
        open();
        ZalsaNexParent parent = (ZalsaNexParent) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        // Calls the parent directly with an id the backend does not know, skipping the search.
        parent.onCarParkSelected(999, "Nowhere");
        waitUntil(() -> view(R.id.car_park_error_view).getVisibility() == View.VISIBLE);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No car park has the id 999.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        CarParkFragment details = (CarParkFragment) parent.getChildFragmentManager().findFragmentById(R.id.car_park_container);
        view(R.id.car_park_error_view).setVisibility(View.GONE);
        // The test first hides the error view by hand, and a blank site id on the presenter must
        // make it visible again.
        details.presenter.setSiteId(" ");
        assertEquals(View.VISIBLE, view(R.id.car_park_error_view).getVisibility());
    }

    @Test
    public void refresh_withinSixtySecondsOnlyHidesIndicator() throws Exception {
        openDetails("york", "York Station Long Stay");
        SwipeRefreshLayout pull = view(R.id.car_park_pull_refresh);
        // The indicator is turned on by hand. Within sixty seconds of the last load, the refresh
        // button only turns it off: the data stays the same and no Refresh event is sent.
        pull.setRefreshing(true);
        view(R.id.car_park_refresh_button).performClick();
        idle();
        assertEquals(false, pull.isRefreshing());
        assertTrue(shows("225 of 300 spaces free"));
        assertTrue(AnalyticsBackend.SENT.stream().noneMatch(s -> s.contains("Refresh")));
    }

    @Test
    public void refresh_afterFailedLoadFetchesAgain() throws Exception {
        open();
        ZalsaNexParent parent = (ZalsaNexParent) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        parent.onCarParkSelected(999, "Nowhere");
        waitUntil(() -> view(R.id.car_park_error_view).getVisibility() == View.VISIBLE);
        view(R.id.car_park_refresh_button).performClick();
        idle();
        // After a failed load, refresh fetches again, so a second error dialog is shown and the
        // refresh event is recorded.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(AnalyticsBackend.SENT.contains("event Car Park/Car Park Info Refresh/Car Park info refresh triggered"));
    }

    @Test
    public void directions_findOutMore_andBackLeaves() throws Exception {
        openDetails("york", "York Station Long Stay");
        // The directions intent names the maps app's package and drops trailing zeros from the
        // coordinates, so 53.9580 becomes 53.958.
        textView("Get directions (53.9580, -1.0930)").performClick();
        assertEquals("android.intent.action.VIEW com.google.android.apps.maps "
                + "https://www.google.com/maps/dir/?api=1&destination=53.958,-1.093", started());
        textView("Find out more").performClick();
        assertEquals("android.intent.action.VIEW null https://www.railway-operator.example/car-parks/information", started());

        Toolbar toolbar = view(R.id.toolbar);
        // Clicks the toolbar's navigation button, found as its ImageButton child, to go back.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // Back returns to the search with york still typed and the details gone, and a new search
        // then works.
        waitUntil(() -> shows("Car parks") && shows("york") && !shows("Further information"));
        type("leeds");
        waitUntil(() -> shows("Leeds Station Car Park"));
    }

    @Test
    public void analytics_searchAndDetailsCallsReachTheBackEnd() throws Exception {
        openDetails("york", "York Station Long Stay");
        textView("Get directions (53.9580, -1.0930)").performClick();
        // Checks the exact list and order: search screen, search event, details screen, directions
        // event. Any extra record fails the compare.
        assertEquals(Arrays.asList("screen car_park_search", "event Car Park/Car Park searched/Car Park search successful",
                "screen car_park_info", "event Car Park/Car Park Info Map/Car Park info map directions triggered"),
                AnalyticsBackend.SENT);
    }

    /** Back right after typing (within the search's delay) or once the results show: the app does not crash. */
    @Test
    public void back_whileWaitingToSearchOrAfterResults_leavesCleanly() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions on the test thread are collected instead of ending the test, so a
        // crash after leaving shows up in the final assert.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // The first pass leaves before the search's delay ends, and the second leaves after
            // the results show.
            for (boolean waitForResults : new boolean[] {false, true}) {
                open();
                type("york");
                if (waitForResults) waitUntil(() -> shows("York Station Long Stay"));
                activity.getOnBackPressedDispatcher().onBackPressed();
                controller.pause().stop().destroy();
                controller = null;
                // Sleeping and idling after destroy lets any delayed search or callback run
                // against the destroyed screen.
                Thread.sleep(700);
                idle();
            }
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void activityModule_providesSearchMenuHostCallbacksNavigatorAndParent() {
        open();
        ZalsaNexParent parent = (ZalsaNexParent) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        ZalsaNexFragment search = (ZalsaNexFragment) parent.getChildFragmentManager().findFragmentById(R.id.car_park_container);
        // Builds the search's subcomponent by hand, around the search fragment already shown in
        // the container.
        ZalsaNexComponent component = App.getInstance().getAppComponent().plus(new ZalsaNexModule(search));
        assertEquals("Car parks", component.menu().getItem(0).getTitle().toString());
        assertSame(search, component.hostCallbacks());
        // The search fragment's mParent must be the parent that hosts it.
        assertSame(parent, search.mParent);
        // Each navigator() call must return a new instance, so the navigator is not shared within
        // the component.
        assertTrue(component.navigator() != component.navigator());
        assertTrue(component.menuPresenter() instanceof sections.MenuPresenterImpl);
    }
}
