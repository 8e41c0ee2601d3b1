package journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firsttranspennineexpress.R;
import com.google.gson.Gson;
import com.selridex.app.model.TransportType;
import com.selridex.app.model.route.Route;
import com.selridex.app.model.route.Step;
import com.selridex.main.MainActivity;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import routedetails.RouteDetailsAdapter;
import routedetails.StepListener;

@RunWith(RobolectricTestRunner.class)
public class RouteStepsTest {

    private final List<String> reported = new ArrayList<>();
    private RecyclerView list;

    /** Shows a route (with a disruption) on the journey tab's route screen, as the tab does. */
    private void showRoute() {
        Route route = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("/route.json")), Route.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((JourneyFragment) activity.getSupportFragmentManager().findFragmentByTag(JourneyFragment.class.getName())).showRoute(route);
        ShadowLooper.idleMainLooper();
        list = activity.findViewById(R.id.route_steps);
        ((RouteDetailsAdapter) list.getAdapter()).setListener(new StepListener() {
            public void onStepSelected(Step step, TransportType type, Calendar date) {
                reported.add("selected " + step.getDepartureLocation() + " " + type + " " + date.get(Calendar.MINUTE));
            }
            public void onRefresh() { }
            public void onStepInfoRequested(Step step) {
                reported.add("info " + step.getDepartureLocation());
            }
            public void onRouteLoaded(Route route) { }
            public void onDirectionsRequested(Step step) {
                reported.add("directions " + step.getDepartureLocation());
            }
        });
    }

    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(int position, int id) {
        return ((TextView) row(position, id)).getText().toString();
    }

    @Test
    public void routeScreenShowsOneRowPerStepAndTapsReportTheTappedStep() {
        showRoute();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Walk 5 min", text(0, R.id.description_text));
        assertEquals(View.VISIBLE, row(0, R.id.directions_icon).getVisibility());
        assertEquals("09:10 train to Kingsgate, 40 min, 3 stops (Northern Lines)", text(1, R.id.description_text));
        assertEquals("5 min late", text(1, R.id.status_text));
        assertEquals("Platform 2", text(1, R.id.platform_text));
        assertEquals(View.GONE, row(1, R.id.replacement_label).getVisibility());
        assertEquals("10:00 train to Kingsgate, by replacement bus (Northern Lines)", text(2, R.id.description_text));
        assertEquals(View.VISIBLE, row(2, R.id.replacement_label).getVisibility());
        assertEquals("Engineering works at Midvale", text(2, R.id.warning_text));

        row(1, R.id.step_container).performClick();
        row(1, R.id.train_info_button).performClick();
        row(0, R.id.directions_button).performClick();
        assertEquals(List.of("selected Northfield HEAVY_RAIL 10", "info Northfield", "directions Ashbourne Road"), reported);
    }

    @Test
    public void replacementBusAndWalkingRowsAreNotSelectable() {
        showRoute();
        assertTrue(!row(0, R.id.step_container).isEnabled());
        row(2, R.id.step_container).performClick();
        assertTrue(reported.isEmpty());
    }
}
