/*
 * Reports a screen view to AnalyticsService each time trackScreen is called, building a fresh
 * AnalyticsScreen that carries only the screen name given at construction.
 */
package tracking;

import app.analytics.AnalyticsScreen;
import app.analytics.AnalyticsService;

/** Tracks one named screen with the app's analytics. */
public class DefaultTracker implements Tracker {
    private final AnalyticsService analytics;
    private final String screenName;

    public DefaultTracker(AnalyticsService analytics, String screenName) {
        this.analytics = analytics;
        this.screenName = screenName;
    }

    @Override
    public void trackScreen() {
        analytics.trackScreen(AnalyticsScreen.builder().screenName(screenName).build());
    }
}
