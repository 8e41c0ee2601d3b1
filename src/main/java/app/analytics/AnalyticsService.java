package app.analytics;

/** The analytics back end: screens shown and events. */
public interface AnalyticsService {
    void trackScreen(AnalyticsScreen screen);

    void trackEvent(AnalyticsEvent event);
}
