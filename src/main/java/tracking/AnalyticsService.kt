package tracking

import events.AnalyticsEvent
import events.AnalyticsScreen

/** The analytics back end: screen views and events. */
interface AnalyticsService {
    fun trackScreen(screen: AnalyticsScreen)
    fun trackEvent(event: AnalyticsEvent)
}
