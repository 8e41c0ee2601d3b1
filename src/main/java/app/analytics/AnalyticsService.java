package app.analytics;

/** Sends the app's screen views and events to the analytics back end. */
public interface AnalyticsService {

    void trackScreen(AnalyticsScreen screen);

    void trackEvent(AnalyticsEvent event);
}
