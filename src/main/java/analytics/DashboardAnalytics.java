package analytics;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsService;
import tracking.ScreenAnalytics;

/** The dashboard's analytics events, sent to the app's analytics back end. */
public class DashboardAnalytics implements ScreenAnalytics {

    private final AnalyticsService analytics;

    public DashboardAnalytics(AnalyticsService analytics) {
        this.analytics = analytics;
    }

    private void track(String event) {
        analytics.trackEvent(AnalyticsEvent.builder().category("Dashboard").action(event).build());
    }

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
