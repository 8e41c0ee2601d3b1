package app.analytics.base;

import app.analytics.AnalyticsService;

/** The base of the screens' analytics, each built over the analytics back end. */
public abstract class BaseAnalytics {
    protected BaseAnalytics(AnalyticsService analyticsService) {
    }
}
