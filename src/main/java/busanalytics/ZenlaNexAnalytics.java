/*
 * Reports the bus departure board to the AnalyticsService. Screen views go under one of two screen
 * names, chosen by withLine, and user actions go as events under the "Bus Departures" category.
 */
package busanalytics;

import analytics.ScreenAnalytics;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsScreen;
import app.analytics.AnalyticsService;

/** What the bus departure board reports. */
public class ZenlaNexAnalytics implements ScreenAnalytics {
    private static final String CATEGORY = "Bus Departures";
    private final AnalyticsService analytics;

    public ZenlaNexAnalytics(AnalyticsService analytics) {
        this.analytics = analytics;
    }

    public void trackScreenOpened(boolean withLine) {
        analytics.trackScreen(AnalyticsScreen.builder().screenName(withLine ? "bus_departure_board_line" : "bus_departure_board").build());
    }

    public void trackTimeFilterUsed(boolean used) {
        event(used ? "Time filter used" : "No time filter");
    }

    public void trackFavouriteClicked() {
        event("Favourite tapped");
    }

    public void trackStopDetailsOpened() {
        event("Stop details opened");
    }

    /**
     * Every event shares CATEGORY and only the action text differs, so trackTimeFilterUsed(false)
     * sends "No time filter".
     */
    private void event(String action) {
        analytics.trackEvent(AnalyticsEvent.builder().category(CATEGORY).action(action).build());
    }
}
