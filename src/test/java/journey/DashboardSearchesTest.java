/*
 * Drives the dashboard's search, saved-place and reorder screens as a user would. A tap on a
 * dashboard view starts a screen for result, and open() checks which activity was asked for and
 * builds it from that intent. pick() or the reorder helper then acts in that screen, and answer()
 * hands its result back to the main activity. open() only peeks at the started intent while
 * answer() takes it off the queue, so each opened screen must be answered before the next one is
 * opened, or the peek finds the older intent.
 */
package journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apptentive.com.android.feedback.Apptentive;

import com.firsttranspennineexpress.R;
import com.selridex.main.tabs.plan.savedplaces.search.controller.SearchSavedPlacesActivity;
import com.selridex.main.tabs.plan.searchlocations.controller.SearchLocationsActivity;
import com.selridex.main.tabs.plan.searchplaces.controller.SearchPlacesActivity;
import com.selridex.reorder.controller.ReorderSavedPlacesActivity;
import com.selridex.reorder.controller.ReorderSavedStopsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import locations.LocationsFragment;

/** The dashboard's searches, saved places and reorder screens, from the dashboard's own buttons. */
public class DashboardSearchesTest extends JourneyTabSteps {

    /** Taps a dashboard view and opens the screen it asked for, with that screen's intent. */
    private <T extends Activity> T open(int id, Class<T> screen) {
        // Idling lets the click's work run, so the screen has been started before open() looks for
        // it.
        dashboard().requireView().findViewById(id).performClick();
        idle();
        return open(screen);
    }

    private <T extends Activity> T open(Class<T> screen) {
        // Peeking leaves the intent queued for answer() to take.
        ShadowActivity.IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Building the screen from the started intent gives it whatever extras the dashboard put
        // there.
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /** Types into a search screen and picks the backend's answer of that name. */
    private static void pick(Activity search, String typed, String name) throws InterruptedException {
        ((EditText) search.findViewById(R.id.search_input)).setText(typed);
        ViewGroup results = search.findViewById(R.id.search_results);
        // Search results arrive from the backend off the main thread, so this polls until at least
        // one row exists.
        waitFor(() -> results.getChildCount() > 0);
        // Every row whose text equals the name is clicked, and each child is taken to be a
        // TextView. If none match, nothing is clicked here and a later assertion fails instead.
        for (int i = 0; i < results.getChildCount(); i++) {
            if (((TextView) results.getChildAt(i)).getText().toString().equals(name)) results.getChildAt(i).performClick();
        }
    }

    /** The screen's answer goes back to the dashboard, which resumes. */
    private void answer(Activity screen) {
        // The screen must already have finished itself after the pick or Done, or it has no result
        // to hand back.
        assertTrue(screen.isFinishing());
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The dashboard is paused while the result is delivered and resumed after it, the order in
        // which Android runs onActivityResult before onResume.
        controller.pause();
        shadowOf(activity).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        controller.resume();
        idle();
    }

    @Test
    public void startAndEndFromTheLocationSearchShowTheLocationsScreen() throws Exception {
        launch();
        SearchLocationsActivity search = open(R.id.start_location, SearchLocationsActivity.class);
        pick(search, "north", "Northfield station");
        answer(search);
        // Choosing only the start fills the start field; the locations screen is checked only once
        // the end is chosen too.
        assertEquals("Northfield station", text(dashboard(), R.id.start_location));
        search = open(R.id.end_location, SearchLocationsActivity.class);
        pick(search, "KINGS", "Kingsgate station");
        answer(search);
        assertTrue(journey().hasFragment(LocationsFragment.class.getName()));
        assertNotNull(shown("Northfield station"));
        assertNotNull(shown("Kingsgate station"));
    }

    @Test
    public void choosingARouteOptionLogsTheEventAndShowsTheRoute() throws Exception {
        launch();
        for (int field : new int[] {R.id.start_location, R.id.end_location}) {
            SearchLocationsActivity search = open(field, SearchLocationsActivity.class);
            // The start field is searched with "ashbourne" for Ashbourne Road and the end field
            // with "library" for Kingsgate Library.
            pick(search, field == R.id.start_location ? "ashbourne" : "library", field == R.id.start_location ? "Ashbourne Road" : "Kingsgate Library");
            answer(search);
        }
        ViewGroup options = (ViewGroup) journey().getChildFragmentManager().findFragmentByTag(LocationsFragment.class.getName()).requireView();
        // The locations screen's root holds one child view per row, and the route options load
        // asynchronously, so the test waits until six are laid out.
        waitFor(() -> options.getChildCount() == 6);
        // Clearing the recorded events leaves only what the option tap sends, so the list must
        // then hold exactly one engage event.
        Apptentive.SENT.clear();
        options.getChildAt(3).performClick();
        idle();
        assertEquals(List.of("engage journeyRouteOptionSelected"), Apptentive.SENT);
        RecyclerView steps = activity.findViewById(R.id.route_steps);
        assertEquals(3, steps.getAdapter().getItemCount());
        assertNotNull(shown("Walk 7 min"));
    }

    @Test
    public void placeSearchMovesTheMapAndRefreshFollowsMyLocationAgain() throws Exception {
        grant(true);
        launch();
        SearchPlacesActivity search = open(R.id.search_places, SearchPlacesActivity.class);
        pick(search, "library", "Kingsgate Library");
        answer(search);
        // A picked place recentres the map on its coordinates, shown to four decimals. From then
        // on the map no longer follows location updates, so moving to 53.80, -1.55 leaves the
        // centre where it was.
        assertNotNull(shown("Map centre 53.6902, -1.3351"));
        assertNotNull(shown("Kingsgate Library"));
        moveTo(53.80, -1.55);
        assertNotNull(shown("Map centre 53.6902, -1.3351"));

        // Tapping my location makes the map follow again, so the same move now shows 53.8000,
        // -1.5500.
        dashboard().requireView().findViewById(R.id.my_location).performClick();
        moveTo(53.80, -1.55);
        assertNotNull(shown("Map centre 53.8000, -1.5500"));
    }

    @Test
    public void homePresetIsEditedWithAnAddressAndThenRoutesThere() throws Exception {
        grant(true);
        launch();
        // The device has a location before the preset is used, and the route built from it later
        // starts at "Current location".
        moveTo(53.80, -1.55);
        shown("Home").performClick();
        // The Home tap came from a shown view rather than from a dashboard id, so the editor is
        // found with the one-argument open().
        SearchSavedPlacesActivity editor = open(SearchSavedPlacesActivity.class);
        ((EditText) editor.findViewById(R.id.label_input)).setText("My home");
        pick(editor, "kingsgate s", "Kingsgate station");
        assertEquals("Kingsgate station", ((TextView) editor.findViewById(R.id.saved_place_address)).getText().toString());
        shadowOf(editor).clickMenuItem(R.id.action_done);
        answer(editor);
        assertEquals(1, ((ViewGroup) dashboard().requireView().findViewById(R.id.saved_places)).getChildCount());

        shown("My home").performClick();
        idle();
        assertTrue(journey().hasFragment(LocationsFragment.class.getName()));
        assertNotNull(shown("Current location"));
        assertNotNull(shown("Kingsgate station"));
    }

    /** Saves the editor the dashboard opened: the label, and the address picked from the search. */
    private void save(String label, String typed, String address) throws InterruptedException {
        SearchSavedPlacesActivity editor = open(SearchSavedPlacesActivity.class);
        ((EditText) editor.findViewById(R.id.label_input)).setText(label);
        pick(editor, typed, address);
        shadowOf(editor).clickMenuItem(R.id.action_done);
        answer(editor);
    }

    @Test
    public void addedPlacesStandBesideTheEditedPresetAndReorder() throws Exception {
        launch();
        launch();
        shown("Home").performClick();
        save("Gran's house", "riverside", "Riverside Park");
        dashboard().requireView().findViewById(R.id.add_saved_place).performClick();
        save("Office", "midvale s", "Midvale station");
        dashboard().requireView().findViewById(R.id.add_saved_place).performClick();
        save("Library", "library", "Kingsgate Library");
        // The edited Home preset comes first and the added places follow in the order they were
        // saved.
        assertEquals("[Gran's house, Office, Library]", rows(R.id.saved_places));
        ReorderSavedPlacesActivity reorder = open(R.id.reorder_saved_places, ReorderSavedPlacesActivity.class);
        // Moving row 2 (Library) up one swaps it with Office, which gives the order checked below.
        moveUpAndDone(reorder, 2);
        answer(reorder);
        assertEquals("[Gran's house, Library, Office]", rows(R.id.saved_places));
    }

    /** Moves a reorder screen's row up one, then taps Done. */
    private static void moveUpAndDone(Activity reorder, int row) {
        // Relies on the reorder layout: the content's first child holds the list at index 0 and
        // Done at index 1, and in each row the up control is the second child.
        ViewGroup screen = (ViewGroup) ((ViewGroup) reorder.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) ((ViewGroup) screen.getChildAt(0)).getChildAt(row)).getChildAt(1).performClick();
        screen.getChildAt(1).performClick();
    }

    private String first(int listId) {
        return ((TextView) ((ViewGroup) dashboard().requireView().findViewById(listId)).getChildAt(0)).getText().toString();
    }

    /**
     * Row texts in order, rendered by List.toString as "[a, b]", so one assertEquals checks both
     * the contents and their order.
     */
    private String rows(int listId) {
        ViewGroup list = dashboard().requireView().findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(((TextView) list.getChildAt(i)).getText().toString());
        return rows.toString();
    }

    @Test
    public void reorderedStopsComeBackToTheDashboard() throws Exception {
        // Two rail stops are saved before launch; moving row 1 up puts Midvale first.
        prefs("favourite_locations", "[{\"id\":\"Northfield\",\"type\":\"favourite_type_rail\"},{\"id\":\"Midvale\",\"type\":\"favourite_type_rail\"}]");
        launch();
        ReorderSavedStopsActivity stops = open(R.id.reorder_saved_stops, ReorderSavedStopsActivity.class);
        moveUpAndDone(stops, 1);
        answer(stops);
        assertEquals("Midvale", first(R.id.favourites));
    }
}
