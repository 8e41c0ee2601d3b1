/*
 * Builds the screen from the arguments set by newInstance: the title and both locations' titles,
 * then one tappable row for each route the backend plans. The plan request runs on an io thread,
 * and its rows are added on the main thread to the same layout, after the three text lines. The
 * subscription lives in a CompositeDisposable that is cleared in onDestroyView, so a response
 * arriving after the view is gone adds nothing. A row click tells the route option listener first,
 * then asks the parent fragment, as a JourneyView, to show that route.
 */
package locations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.route.Route;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import alrivo.RouteOptionListener;
import datetime.DateUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import journey.JourneyView;
import logging.Logger;

/**
 * A journey's two ends, as the journey tab's next screen after the dashboard, and the route options
 * the backend plans between them from now or a given time: a picked option is told to the route option listener and
 * opens the route screen.
 */
public class LocationsFragment extends Fragment {

    private final CompositeDisposable planning = new CompositeDisposable();

    public static LocationsFragment newInstance(FirstGroupLocation origin, FirstGroupLocation destination) {
        // A null time means the plan starts from now.
        return newInstance(origin, destination, null);
    }

    /** The route options from the given time, or from now when it is null. */
    public static LocationsFragment newInstance(FirstGroupLocation origin, FirstGroupLocation destination, Calendar time) {
        Bundle args = new Bundle();
        args.putParcelable("origin", origin);
        args.putParcelable("destination", destination);
        args.putSerializable("time", time);
        LocationsFragment fragment = new LocationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        for (String line : new String[] {getString(R.string.locations_title),
                this.<FirstGroupLocation>arg("origin").getTitle(), this.<FirstGroupLocation>arg("destination").getTitle()}) {
            TextView text = new TextView(inflater.getContext());
            text.setText(line);
            layout.addView(text);
        }
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RouteOptionListener listener = App.getInstance().getAppComponent().alriVoPresenter();
        @SuppressWarnings("deprecation") Calendar time = (Calendar) requireArguments().getSerializable("time");
        // Sends each location's value, not its title, and the time formatted in Locale.UK with
        // DateUtils.dateTimeFormat; a null time uses the current moment at view creation.
        planning.add(App.getInstance().getAppComponent().networkManager()
                .planRoute(this.<FirstGroupLocation>arg("origin").getValue(), this.<FirstGroupLocation>arg("destination").getValue(),
                        new SimpleDateFormat(DateUtils.dateTimeFormat, Locale.UK).format(time == null ? new Date() : time.getTime()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failed HTTP status adds no rows and logs nothing; only errors raised by
                    // the call reach the logger below.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    // Adds one row per route, in the order the backend returned them, each showing
                    // departure and arrival times.
                    for (Route route : response.body().getData()) {
                        TextView option = new TextView(view.getContext());
                        option.setPadding(0, 16, 0, 16);
                        option.setText(getString(R.string.route_option,
                                DateUtils.format(route.getAttributes().getDepartureTime(), DateUtils.timeFormat),
                                DateUtils.format(route.getAttributes().getArrivalTime(), DateUtils.timeFormat)));
                        // The parent is cast to JourneyView on each click, so this screen must sit
                        // inside one.
                        option.setOnClickListener(v -> {
                            listener.onRouteOptionSelected();
                            ((JourneyView) getParentFragment()).showRoute(route);
                        });
                        ((LinearLayout) view).addView(option);
                    }
                }, error -> Logger.tag("LocationsFragment").log("plan: " + error)));
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the container usable for a later onViewCreated.
        planning.clear();
        super.onDestroyView();
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    private <T> T arg(String key) {
        // The cast is unchecked, so the caller's type decides it, and a mismatch fails where the
        // value is used.
        return (T) requireArguments().getParcelable(key);
    }
}
