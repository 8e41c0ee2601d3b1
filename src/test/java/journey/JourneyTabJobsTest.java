/*
 * Runs the journey tab's jobs end to end. Each test seeds preferences, system properties,
 * permissions or a device location through JourneyTabSteps, launches MainActivity from its start,
 * and then reads what is on screen with shown() or the fragment managers. Backend answers arrive
 * off the main thread, so checks that depend on them use waitFor, while checks that only need
 * posted main-thread work call idle(). The later tests cover the rules and error paths: a denied
 * permission, the all-regions filter, back navigation, an uncovered location, a failing backend
 * and refreshing when the tab is shown again.
 */
package journey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.firsttranspennineexpress.R;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.route.Route;
import com.selridex.app.model.search.PlaceDetailsLocation;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.internalurlwebview.controller.InternalUrlWebViewActivity;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import controller.ParentController;

import org.junit.Test;
import timber.log.Timber;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screens;

/** The journey tab's jobs, each from the app's start as a user would run it. */
public class JourneyTabJobsTest extends JourneyTabSteps {

    /**
     * A saved bus route; the dashboard lists it by line and direction, as "42 inbound".
     */
    static final String ROUTE_42 = "[{\"atcoCode\":\"1800SB001\",\"line\":\"42\",\"direction\":\"inbound\","
            + "\"operator\":\"CTY\",\"operatorGroup\":\"city\"}]";
    /**
     * A recent search; the dashboard lists it as the origin and destination titles joined by " -
     * ".
     */
    static final String RECENT = "[{\"origin\":{\"title\":\"Millbrook Central\",\"value\":\"MLS\"},"
            + "\"destination\":{\"title\":\"Harbourton\",\"value\":\"HBR\"}}]";

    @Test
    public void mapFollowsMyLocationAndShowsNearbyStations() throws Exception {
        grant(true);
        launch();
        // Moving the device recentres the map on that point, to four decimals, and fills the start
        // field with "Current location"; only stations near that point are listed.
        moveTo(53.4808, -2.2426);
        waitFor(() -> shown("Millbrook Central") != null);
        assertEquals("Current location", text(dashboard(), R.id.start_location));
        assertNotNull(shown("Map centre 53.4808, -2.2426"));
        assertNotNull(shown("Canalside"));
        assertNull(shown("Harbourton"));
    }

    @Test
    public void permissionIsAskedAfterTheDelayAndGrantingStartsListening() throws Exception {
        launch();
        ShadowActivity.PermissionsRequest request = askedAfterDelay();
        // Granting before delivering the result means the app's own permission check also passes
        // when it starts listening.
        grant(true);
        activity.onRequestPermissionsResult(request.requestCode, LOCATION, results(GRANTED));
        moveTo(53.4808, -2.2426);
        assertEquals("Current location", text(dashboard(), R.id.start_location));
        assertNull(shown("Location is off"));
    }

    @Test
    public void busBrandFiltersTheMapByTheSelectedRegion() throws Exception {
        // The brand property switches the app to its bus behaviour and is cleared after each test
        // by clearBrand().
        System.setProperty("brand", "firstbus");
        // With region 1 chosen, only that region's items show: the city ticket and diversion but
        // not the coast ticket. The nearby places are then bus stops, not rail stations.
        prefs("region_selected", "{\"id\":\"1\",\"name\":\"City\"}");
        grant(true);
        launch();
        waitFor(() -> shown("Day rider in the city") != null);
        assertNotNull(shown("Diversion on Station Road"));
        assertNull(shown("Coast weekly ticket"));
        moveTo(53.4808, -2.2426);
        waitFor(() -> shown("Mill Street") != null);
        assertNotNull(shown("Canal Basin"));
        assertNull(shown("Millbrook Central"));
        shown("Mill Street").performClick();
        idle();
        assertNotNull(journey().getChildFragmentManager().findFragmentByTag(zenlanex.ZenlaNexFragment.class.getName()));
        // The favourite action sits in the window's bar, which is filled in only after the stop
        // screen opens, so it is searched for from the decor view and waited for.
        View bar = activity.getWindow().getDecorView();
        waitFor(() -> bar.findViewById(R.id.action_favourite) != null);
        bar.findViewById(R.id.action_favourite).performClick();
        assertEquals("Mill Street", new PreferencesManager(app).getFavourites().get(0).getId());
    }

    @Test
    public void favouritesOpenByTheirKindAndLongPressAddsOne() throws Exception {
        // Three saved stops: a bus stop, a rail station near the device, and a rail station saved
        // with lat and lng of -999 and tod set.
        prefs("favourite_locations", "[{\"id\":\"Mill Street\",\"type\":\"favourite_type_bus\",\"lat\":53.481,\"lng\":-2.243},"
                + "{\"id\":\"Canalside\",\"type\":\"favourite_type_rail\",\"lat\":53.49,\"lng\":-2.26,\"nlc\":\"1234\"},"
                + "{\"id\":\"Harbourton\",\"type\":\"favourite_type_rail\",\"lat\":-999,\"lng\":-999,\"code\":\"HBR\","
                + "\"nlc\":\"5678\",\"tod\":true}]");
        prefs("favourite_bus_routes", ROUTE_42);
        Screens.at(53.4808, -2.2426);
        launch();
        // Three result lines of the form "09:30 to 10:15", each ending in a newline.
        String option = "(\\d\\d:\\d\\d to \\d\\d:\\d\\d\n){3}";
        assertTrue(opened(R.id.favourites, "Mill Street") instanceof zenlanex.ZenlaNexFragment);
        assertShows(opened(R.id.favourites, "Canalside"), "Journey\nCurrent location\nCanalside\n" + option);
        // Canalside is routed from the current location to it, while Harbourton is routed from
        // itself to the current location.
        assertShows(opened(R.id.favourites, "Harbourton"), "Journey\nHarbourton\nCurrent location\n" + option);
        assertTrue(opened(R.id.favourite_bus_routes, "42 inbound") instanceof dalrenia.BusPelvoNorFragment);
        // Back returns to the dashboard, because opened() only backs out before its own tap.
        Screens.back(activity);
        ((LinearLayout) dashboard().requireView().findViewById(R.id.favourites)).getChildAt(1).performLongClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals(4, new PreferencesManager(app).getFavourites().size());
        assertEquals(4, ((LinearLayout) dashboard().requireView().findViewById(R.id.favourites)).getChildCount());
    }

    @Test
    public void offerOpensItsPageAndTravelAlertOpensTheWebView() throws Exception {
        launch();
        waitFor(() -> shown("Save on advance tickets") != null);
        shown("Save on advance tickets").performClick();
        Intent offer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, offer.getAction());
        assertEquals("https://www.railway-operator.example/offers/advance", offer.getDataString());

        shown("Engineering works this weekend").performClick();
        // The web view screen is built from the intent the alert tap started, so the title and
        // loaded page checked below are what the alert asked for.
        Activity web = Robolectric.buildActivity(InternalUrlWebViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Travel alert", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle());
        assertEquals("https://www.railway-operator.example/alerts/engineering",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void changedPreferencesRefreshTheirPart() {
        launch();
        // These writes happen after launch, so the checks pass only if the tab reacts to
        // preference changes without being recreated; the walking distance is stored as an int.
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putInt("walking_distance", 1200).commit();
        prefs("favourite_locations", "[{\"id\":\"Canalside\",\"type\":\"favourite_type_rail\"}]");
        prefs("favourite_bus_routes", ROUTE_42);
        prefs("recent_searches", RECENT);
        assertNotNull(shown("Walking distance: 1200 m"));
        assertNotNull(shown("Canalside"));
        assertNotNull(shown("42 inbound"));
        shown("Millbrook Central - Harbourton").performClick();
        idle();
        assertNotNull(shown("Journey"));
        assertNotNull(shown("Harbourton"));
    }

    @Test
    public void containerShowsItsScreensAndPassesEveryHubCallOn() throws Exception {
        launch();
        recordHub();
        Calendar date = Calendar.getInstance();
        date.set(2026, Calendar.DECEMBER, 16, 9, 30);
        // A route with no steps and a fixed date is shown first, and then showLocations replaces
        // it with the Journey screen.
        journey().showRouteForDate(new com.google.gson.Gson().fromJson("{\"attributes\":{\"steps\":[]}}", Route.class), date);
        idle();
        assertNotNull(shown("Route 2026-12-16 09:30"));
        journey().showLocations(new FirstGroupLocation("Canalside", "CNB"), new FirstGroupLocation("Harbourton", "HBR"));
        idle();
        assertNotNull(shown("Journey"));
        assertNull(shown("Route 2026-12-16 09:30"));

        List<String> expected = new ArrayList<>();
        // Calls every public method of ParentController on the tab with made-up arguments, and
        // builds the call that each one should pass on to the recording hub.
        for (Method method : ParentController.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // Strings become "s" plus the index, doubles the index plus 0.5 and booleans true,
                // so a (String, double) method gets [s0, 1.5]; every other type gets null.
                args[i] = types[i] == String.class ? "s" + i : types[i] == double.class ? (Object) (i + 0.5)
                        : types[i] == boolean.class ? (Object) true : null;
            }
            method.invoke(journey(), args);
            // showDisruptions is expected to arrive as showDisruptionList and each default method
            // as showJourney; every other method keeps its own name.
            expected.add((method.getName().equals("showDisruptions") ? "showDisruptionList"
                    : method.isDefault() ? "showJourney" : method.getName()) + Arrays.toString(args));
        }
        // getMethods returns methods in no set order, so both lists are sorted before they are
        // compared.
        hubCalls.sort(null);
        expected.sort(null);
        assertEquals(expected, hubCalls);
    }

    /** Taps the dashboard's row, and returns the screen the tab then shows (the one before is left by back first). */
    private androidx.fragment.app.Fragment opened(int rows, String row) {
        // Leaves any screen an earlier tap opened, so that each row is tapped from the dashboard.
        if (Screens.top(activity) != dashboard()) Screens.back(activity);
        Screens.tap(dashboard().requireView().findViewById(rows), row);
        return Screens.top(activity);
    }

    private static void assertShows(androidx.fragment.app.Fragment screen, String pattern) {
        // Waits for the screen's text to match, then asserts again with that text as the failure
        // message.
        Screens.await(() -> Screens.texts(screen.requireView()).matches(pattern));
        assertTrue(Screens.texts(screen.requireView()), Screens.texts(screen.requireView()).matches(pattern));
    }

    // ---- the rules and error paths the jobs rest on ----

    @Test
    public void deniedPermissionLeavesTheMapWithoutLocation() {
        launch();
        ShadowActivity.PermissionsRequest request = askedAfterDelay();
        // After a denial the map shows "Location is off", and later moves leave the start field
        // empty.
        activity.onRequestPermissionsResult(request.requestCode, LOCATION, results(DENIED));
        idle();
        assertNotNull(shown("Location is off"));
        moveTo(53.4808, -2.2426);
        assertEquals("", text(dashboard(), R.id.start_location));
    }

    @Test
    public void withNoRegionChosenTheBusFilterShowsEveryRegion() throws Exception {
        System.setProperty("brand", "firstbus");
        // With the region saved as id -1, items from both the city and the coast regions show.
        prefs("region_selected", "{\"id\":\"-1\",\"name\":\"All\"}");
        launch();
        waitFor(() -> shown("Coast weekly ticket") != null);
        assertNotNull(shown("Day rider in the city"));
    }

    @Test
    public void backLeavesASearchedPlaceBeforeLeavingTheApp() throws Exception {
        grant(true);
        launch();
        moveTo(53.4808, -2.2426);
        shown("Search places").performClick();
        // The search screen's result is delivered directly, carrying the place's name and location
        // as extras.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("search_text", "Canal Basin")
                        .putExtra("place_location", new PlaceDetailsLocation(53.4795, -2.2400)));
        idle();
        assertNotNull(shown("Canal Basin"));
        assertNotNull(shown("Map centre 53.4795, -2.2400"));
        // The first back clears the searched place and recentres on the device's location without
        // finishing; only the second back finishes the activity.
        activity.onBackPressed();
        idle();
        assertNull(shown("Canal Basin"));
        assertNotNull(shown("Map centre 53.4808, -2.2426"));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unsupportedLocationShowsItsErrorDialog() throws Exception {
        grant(true);
        launch();
        // This point lies outside the planner's area, so a message dialog appears once the check
        // answers.
        moveTo(51.5, -0.12);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
        assertEquals("The planner does not cover where you are.", ((android.widget.TextView)
                ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void backendErrorsReachTheNearbyErrorPath() throws Exception {
        List<String> logged = new ArrayList<>();
        // Captures every log message, so the test can wait for the failure line.
        Timber.plant(new Timber.DebugTree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        });
        // Appending "missing/" to the backend URL makes the nearby station request fail; the app
        // logs this as onGetTrainStationsFail and lists no stations.
        System.setProperty("backend.url", backend.Backend.start().url() + "missing/");
        try {
            grant(true);
            launch();
            moveTo(53.4808, -2.2426);
            waitFor(() -> logged.contains("onGetTrainStationsFail: "));
            assertNull(shown("Millbrook Central"));
        } finally {
            // The URL and the log trees are reset even when the test fails, so later tests use the
            // normal backend address and no tree keeps collecting.
            System.setProperty("backend.url", backend.Backend.start().url());
            Timber.uprootAll();
        }
    }

    @Test
    public void tabRefreshesWhenShownAgain() {
        launch();
        // Preferences changed while the activity is paused are not shown on resume; the tab
        // refreshes only when it is hidden and then shown again.
        controller.pause();
        prefs("recent_searches", RECENT);
        controller.resume();
        assertNull(shown("Millbrook Central - Harbourton"));
        activity.getSupportFragmentManager().beginTransaction().hide(journey()).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(journey()).commitNow();
        assertNotNull(shown("Millbrook Central - Harbourton"));
    }

    private ShadowActivity.PermissionsRequest askedAfterDelay() {
        // No request is made at launch; only after the main looper's clock moves 500 ms are both
        // location permissions asked for.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(LOCATION, request.requestedPermissions);
        return request;
    }
}
