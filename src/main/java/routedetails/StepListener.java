/*
 * Defines the callbacks a host implements for route step events; the adapter calls only
 * onStepSelected, onStepInfoRequested and onDirectionsRequested.
 */
package routedetails;

import com.selridex.app.model.TransportType;
import com.selridex.app.model.route.Route;
import com.selridex.app.model.route.Step;

import java.util.Calendar;

public interface StepListener {
    void onStepSelected(Step step, TransportType transportType, Calendar defaultDepartureDate);
    void onRefresh();
    void onStepInfoRequested(Step step);
    void onRouteLoaded(Route route);

    void onDirectionsRequested(Step step);
}
