/*
 * Sends analytics for the screen named car_park_search through the injected AnalyticsService: a
 * screen view plus an event for a successful or a failed search.
 */
package app.analytics.carpark

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsService

class ZalsaNexAnalyticsImpl(
        private val analytics: AnalyticsService
) : ZalsaNexAnalytics {

    override fun trackScreenView() {
        val screen = AnalyticsScreen.builder()
                .screenName("car_park_search")
                .build()
        analytics.trackScreen(screen)
    }

    override fun trackSearchSucceeded() { trackEvent( "Car Park searched", "Car Park search successful") }

    /**
     * Success and failure share the same action, so only the label tells the two outcomes apart.
     */
    override fun trackSearchFailed() { trackEvent( "Car Park searched", "Car Park search failed") }

    /**
     * Uses the same Car Park category as the car park info events.
     */
    private fun trackEvent(action: String, label: String) {
        analytics.trackEvent(AnalyticsEvent.builder()
                .category("Car Park")
                .action(action)
                .label(label)
                .build())
    }
}
