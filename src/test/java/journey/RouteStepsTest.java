/*
 * Robolectric tests for the journey tab's route screen. A Route parsed by Gson from the route.json
 * test resource is handed to the journey fragment. The looper is then idled so the step list lays
 * out, and assertions read each row's views by adapter position. Taps open a screen on top of the
 * tab, whose texts are gathered before Back leaves it, so the next tap starts from the route
 * screen again.
 */
package journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firsttranspennineexpress.R;
import com.google.gson.Gson;
import com.selridex.app.model.route.Route;
import com.selridex.main.MainActivity;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Screens;

/** A tall screen, so every step's row is laid out. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class RouteStepsTest {

    /**
     * Set by showRoute, which every test calls before any row helper.
     */
    private MainActivity activity;
    private RecyclerView list;

    /** Shows a route (with a disruption) on the journey tab's route screen, as the tab does. */
    private void showRoute() {
        showRoute(new InputStreamReader(getClass().getResourceAsStream("/route.json")));
    }

    private void showRoute(Reader json) {
        Route route = new Gson().fromJson(json, Route.class);
        activity = Screens.launch();
        Screens.journey(activity).showRoute(route);
        // showRoute posts its work to the main thread, so idling is what lets the screen and its
        // list lay out before the lookup below.
        ShadowLooper.idleMainLooper();
        list = activity.findViewById(R.id.route_steps);
    }

    /** Taps the row's view and returns the texts of the screen the tab then shows, once they hold the text. */
    private String tapped(int position, int id, String text) {
        row(position, id).performClick();
        ShadowLooper.idleMainLooper();
        View screen = Screens.top(activity).requireView();
        // The new screen fills in asynchronously, so await polls in 20 ms steps. It gives up after
        // 3000 rounds, about 60 s, and returns anyway, so a missing text shows up as the caller's
        // failed assertion.
        Screens.await(() -> Screens.texts(screen).contains(text));
        String shown = Screens.texts(screen);
        Screens.back(activity);
        return shown;
    }

    private View row(int position, int id) {
        // Holders exist only for laid-out rows, and the tall screen qualifier on the class lets
        // all four steps lay out.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(int position, int id) {
        return ((TextView) row(position, id)).getText().toString();
    }

    @Test
    public void routeScreenShowsOneRowPerStepAndItsStepsOpenTheirScreens() {
        showRoute();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Walk 5 min", text(0, R.id.description_text));
        assertEquals(View.VISIBLE, row(0, R.id.directions_icon).getVisibility());
        assertEquals("09:10 train to Kingsgate, 40 min, 3 stops (Northern Lines)", text(1, R.id.description_text));
        assertEquals("5 min late", text(1, R.id.status_text));
        assertEquals("Platform 2", text(1, R.id.platform_text));
        assertEquals(View.GONE, row(1, R.id.replacement_label).getVisibility());
        assertEquals("10:00 train to Kingsgate, by replacement bus (Northern Lines)", text(2, R.id.description_text));
        assertEquals(View.VISIBLE, row(2, R.id.replacement_label).getVisibility());
        assertEquals("Engineering works at Midvale", text(3, R.id.warning_text));

        assertEquals("Bus 12 to Hill Top, 15 min, 3 stops (OPA)", text(3, R.id.description_text));

        String callingPoints = "Northfield → Midvale\n";
        // The whole row and its info button open the same calling-points screen; waiting for Coast
        // Street means the stops have loaded before the texts are read.
        assertTrue(tapped(1, R.id.step_container, "Coast Street").contains(callingPoints));
        assertTrue(tapped(1, R.id.train_info_button, "Coast Street").contains(callingPoints));
        // The wait text keeps its two trailing spaces, so it matches only where the joined texts
        // have them.
        assertTrue(tapped(3, R.id.step_container, "Hill Top  ").startsWith("12 from Mill Street\nShowing this line only\n10:40\n"));
        row(0, R.id.directions_button).performClick();
        assertEquals("Head north", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** A late train step with no departure time of its own shows its expected time and "Delayed". */
    @Test
    public void aLateStepWithoutItsOwnDepartureTimeShowsItsExpectedTime() throws Exception {
        String json = new String(getClass().getResourceAsStream("/route.json").readAllBytes(), StandardCharsets.UTF_8);
        // The replacement needs the exact text with its trailing comma and space; any spacing
        // difference in the resource leaves the departure time in place.
        showRoute(new StringReader(json.replace("\"departureTime\": \"2026-12-16T09:10:00\", ", "")));
        assertEquals("09:15", text(1, R.id.expected_time_text));
        assertEquals("Delayed", text(1, R.id.status_text));
    }

    @Test
    public void replacementBusAndWalkingRowsAreNotSelectable() {
        showRoute();
        assertTrue(!row(0, R.id.step_container).isEnabled());
        row(2, R.id.step_container).performClick();
        // Idling lets any transaction the click posted run, so the check that the route screen is
        // still on top means something.
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.top(activity) instanceof route.RouteFragment);
    }
}
