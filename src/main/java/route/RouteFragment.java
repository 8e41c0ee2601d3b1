/*
 * Both newInstance methods put the route and an optional date into the arguments. The views are
 * built in code: a title line, then a list of steps drawn by a RouteDetailsAdapter with
 * replacements and walking directions turned on. The route is read back from the arguments when
 * the view is created and again on every refresh, so a refresh redraws the same route. Step taps
 * need a parent fragment: a ContainerFragment for bus steps and a ParentController for rail steps.
 * A parent of another type throws ClassCastException, and a missing parent throws
 * IllegalStateException.
 */
package route;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firsttranspennineexpress.R;
import com.selridex.app.model.TransportType;
import com.selridex.app.model.route.Route;
import com.selridex.app.model.route.Step;

import java.util.Calendar;

import base.ContainerFragment;
import controller.ParentController;
import routedetails.RouteDetailsAdapter;
import routedetails.StepListener;
import zenlanex.ZenlaNexFragment;

/**
 * A planned route, for its date when one is given: its title, then its steps. It is its steps' listener: a rail
 * step or its info opens the train's calling points, a bus step the stop's departures towards the step's end.
 */
public class RouteFragment extends Fragment implements StepListener {

    /**
     * Created in onCreateView; calling onRouteLoaded or onRefresh before that throws
     * NullPointerException.
     */
    private RouteDetailsAdapter adapter;

    public static RouteFragment newInstance(Route route) {
        return newInstance(route, null);
    }

    public static RouteFragment newInstance(Route route, Calendar date) {
        Bundle args = new Bundle();
        args.putSerializable("route", route);
        args.putSerializable("date", date);
        RouteFragment fragment = new RouteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getSerializable(String) is deprecated from API 33, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        // Padding is in pixels, not density-independent units.
        title.setPadding(32, 32, 32, 32);
        Calendar date = (Calendar) requireArguments().getSerializable("date");
        // With a date, the title is the route title, a space, then the date as year-month-day and
        // a 24-hour time; without one, it is the route title alone.
        title.setText(date == null ? getString(R.string.route_title)
                : getString(R.string.route_title) + " " + DateFormat.format("yyyy-MM-dd HH:mm", date));
        Route route = (Route) requireArguments().getSerializable("route");
        adapter = new RouteDetailsAdapter();
        adapter.setShowReplacements(true);
        adapter.setShowWalkingDirections(true);
        adapter.setListener(this);
        // Loads the steps after the display options and the listener are set on the adapter, and
        // before the list view is made.
        onRouteLoaded(route);
        RecyclerView steps = new RecyclerView(inflater.getContext());
        // An id lets the RecyclerView save and restore its scroll state.
        steps.setId(R.id.route_steps);
        steps.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        steps.setAdapter(adapter);
        LinearLayout screen = new LinearLayout(inflater.getContext());
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(title);
        screen.addView(steps);
        return screen;
    }

    @Override
    public void onStepSelected(Step step, TransportType transportType, Calendar defaultDepartureDate) {
        // Rail is tested first; a type that is neither rail nor bus is ignored.
        if (TransportType.isRail(transportType)) {
            onStepInfoRequested(step);
        } else if (TransportType.isBus(transportType)) {
            // The transport's name is passed twice, as the line and as the last argument.
            String line = step.getTransport().getName();
            ((ContainerFragment) requireParentFragment()).showFragment(defaultDepartureDate == null
                    ? ZenlaNexFragment.newInstanceWithArrival(step.getDepartureLocation(), line, step.getDepartureLat(),
                            step.getDepartureLng(), step.getArrivalLocation(), step.getArrivalLat(), step.getArrivalLng(), line)
                    : ZenlaNexFragment.newInstanceWithArrivalAndTime(step.getDepartureLocation(), line, step.getDepartureLat(),
                            step.getDepartureLng(), step.getArrivalLocation(), step.getArrivalLat(), step.getArrivalLng(), line,
                            defaultDepartureDate));
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRefresh() {
        onRouteLoaded((Route) requireArguments().getSerializable("route"));
    }

    @Override
    public void onStepInfoRequested(Step step) {
        ((ParentController) requireParentFragment()).searchService(step.getDepartureTrainStation(), step.getDepartureLocation(),
                step.getArrivalTrainStation(), step.getArrivalLocation(), null, step.getServiceId());
    }

    @Override
    public void onRouteLoaded(Route route) {
        adapter.setData(route.getAttributes().getSteps(), route);
    }

    /** A walk's directions, one a line. */
    @Override
    public void onDirectionsRequested(Step step) {
        // The alert is titled with the walk's arrival location; a null directions list makes
        // String.join throw.
        new AlertDialog.Builder(requireContext()).setTitle(step.getArrivalLocation())
                .setMessage(String.join("\n", step.getDirections())).show();
    }
}
