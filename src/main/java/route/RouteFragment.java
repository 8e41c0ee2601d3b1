package route;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firsttranspennineexpress.R;
import com.selridex.app.model.route.Route;

import java.util.Calendar;

import routedetails.RouteDetailsAdapter;

/** A planned route, for its date when one is given: its title, then its steps. */
public class RouteFragment extends Fragment {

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

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setPadding(32, 32, 32, 32);
        Calendar date = (Calendar) requireArguments().getSerializable("date");
        title.setText(date == null ? getString(R.string.route_title)
                : getString(R.string.route_title) + " " + DateFormat.format("yyyy-MM-dd HH:mm", date));
        Route route = (Route) requireArguments().getSerializable("route");
        RouteDetailsAdapter adapter = new RouteDetailsAdapter();
        adapter.setShowReplacements(true);
        adapter.setShowWalkingDirections(true);
        adapter.setData(route.getAttributes().getSteps(), route);
        RecyclerView steps = new RecyclerView(inflater.getContext());
        steps.setId(R.id.route_steps);
        steps.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        steps.setAdapter(adapter);
        LinearLayout screen = new LinearLayout(inflater.getContext());
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(title);
        screen.addView(steps);
        return screen;
    }
}
