/*
 * Holds a journey's chosen start and end for subclasses and keeps the two text fields in step with
 * them. onAttach runs the subclass's injection before the framework's attach, onViewCreated binds
 * the fields and forwards each click with the field's current text, and onActivityResult applies
 * any location the search returned through setLocation, which sets both the stored location and
 * the field's text.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.firsttranspennineexpress.R;
import com.selridex.app.model.business.FirstGroupLocation;

import analytics.ScreenAnalytics;

/**
 * A screen that picks a journey's start and end: the fields open the location search (request code
 * 10), whose answer comes back under "start_location" or "end_location".
 */
public abstract class BaseRouteFragment extends Fragment {

    protected FirstGroupLocation startLocation;
    protected FirstGroupLocation endLocation;
    protected LocationInput locationInput;

    protected abstract void injectDependencies();

    protected abstract ScreenAnalytics getAnalytics();

    public abstract void onStartLocationClicked(String locationText);

    public abstract void onEndLocationClicked(String locationText);

    @Override
    public void onAttach(Context context) {
        injectDependencies();
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // locationInput is null until this runs, so setLocation and onRouteShown need the view to
        // exist first.
        locationInput = new LocationInput(view.findViewById(R.id.start_location), view.findViewById(R.id.end_location));
        // The subclass gets the field's text as it is at click time, which may be empty.
        locationInput.start.setOnClickListener(v -> onStartLocationClicked(locationInput.start.getText().toString()));
        locationInput.end.setOnClickListener(v -> onEndLocationClicked(locationInput.end.getText().toString()));
    }

    protected void setLocation(String key, FirstGroupLocation location) {
        // Any key other than start_location is treated as the end.
        if (key.equals("start_location")) {
            startLocation = location;
            locationInput.setStartText(location.getTitle());
        } else {
            endLocation = location;
            locationInput.setEndText(location.getTitle());
        }
    }

    /** The journey went to its screen: the end is asked for afresh next time. */
    protected void onRouteShown() {
        endLocation = null;
        locationInput.setEndText("");
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored; the extras are read only on
        // RESULT_OK.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // Both keys are checked, so one result can set the start, the end or both; a missing
            // key leaves that side as it was.
            for (String key : new String[] {"start_location", "end_location"}) {
                if (data.hasExtra(key)) {
                    setLocation(key, data.getParcelableExtra(key));
                }
            }
        }
    }
}
