package journey;

import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.route.Route;

import java.util.Calendar;

import operator.OperatorGroup;

/**
 * View part of the journey screen.
 */
public interface JourneyView {

    /**
     * Shows the locations screen.
     *
     * @param origin      Origin location
     * @param destination Destination location
     */
    void showLocations(FirstGroupLocation origin, FirstGroupLocation destination);

    /**
     * Shows the route screen.
     *
     * @param route Route information
     */
    void showRoute(Route route);

    /**
     * Same as showRoute, but opens the route for the given date.
     */
    void showRouteForDate(Route route, Calendar date);

    /**
     * Refreshes the dashboard fragment, if it is shown.
     */
    void refreshDisruptions();

    /**
     * Implemented together with the ParentController method of the same signature, so both callers
     * reach one method.
     */
    void showSearchResult(String fromId, String toId, String dateTime, boolean isArrival);

    /**
     * Starts a service search between two locations for one operator group.
     */
    void searchServices(String fromId, String toId, String fromName, String toName, OperatorGroup operatorGroup);

    void showNearbyStops(String stopId, double lat, double lon, boolean isArrival);

    void showCoordinateRoute(String originNaptan, String originName, double lat, double lon, boolean isArrival);

    /** Opens a bus line's route from a stop, in one direction. */
    void showBusRoute(String atcoCode, String line, String direction, String operator, OperatorGroup operatorGroup);

}
