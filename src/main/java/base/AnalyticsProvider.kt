package base

import callingpointsanalytics.AnalyticsTracker

/** A screen that exposes its analytics. */
interface AnalyticsProvider {
    val analytics: AnalyticsTracker
}
