/*
 * Records dashboard interactions by logging a fixed event name through Logger under the
 * "DashboardAnalytics" tag. Each public method maps one user action to one snake_case string.
 */
package analytics;

import logging.Logger;

/** The dashboard's analytics events; each is logged under the screen's tag. */
public class DashboardAnalytics implements ScreenAnalytics {

    /**
     * The tagged logger is looked up again on every event, with nothing cached.
     */
    private void track(String event) {
        Logger.tag("DashboardAnalytics").log(event);
    }

    /**
     * These strings are what appear in the log, so renaming one changes the recorded event.
     */
    public void trackOfferClicked() { track("offer_clicked"); }
    public void trackBusFavouriteClicked() { track("bus_favourite_clicked"); }
    public void trackRailFavouriteClicked() { track("rail_favourite_clicked"); }
    public void trackEmptyStateShown() { track("empty_state_shown"); }
    public void trackRailFavouriteOptions() { track("rail_favourite_options"); }
    public void trackBusFavouriteOptions() { track("bus_favourite_options"); }
    public void trackRouteLocationsSelected() { track("route_locations_selected"); }
    public void trackFavouriteBusRouteClicked() { track("favourite_bus_route_clicked"); }
    public void trackBusStopSelected() { track("bus_stop_selected"); }
    public void trackSearchLocationSelected() { track("search_location_selected"); }
    public void trackLocationRefresh() { track("location_refresh"); }
    public void trackSearchPlacesClicked() { track("search_places_clicked"); }
    public void trackTravelAlertClicked() { track("travel_alert_clicked"); }
    public void trackReorderSavedPlaces() { track("reorder_saved_places"); }
    public void trackReorderSavedStops() { track("reorder_saved_stops"); }
    public void trackSavedPlacesRequested() { track("saved_places_requested"); }
    public void trackSavedPlaceClicked() { track("saved_place_clicked"); }
    public void trackIncompleteHomeClicked() { track("incomplete_home_clicked"); }
}
