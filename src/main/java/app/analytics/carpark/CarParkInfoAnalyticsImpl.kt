/*
 * Sends analytics for the screen named car_park_info through the injected AnalyticsService: a
 * screen view plus one event each for the map directions tap and the refresh tap.
 */
package app.analytics.carpark

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsService

class CarParkInfoAnalyticsImpl(
        private val analytics: AnalyticsService
) : CarParkInfoAnalytics {
    override fun trackScreenView() {
        val screen = AnalyticsScreen.builder()
                .screenName("car_park_info")
                .build()
        analytics.trackScreen(screen)
    }

    override fun trackMapDirectionsTapped() { trackEvent("Car Park Info Map", "Car Park info map directions triggered") }

    override fun trackRefreshTapped() { trackEvent("Car Park Info Refresh", "Car Park info refresh triggered") }

    /**
     * Every event from this class shares the Car Park category, so each caller supplies only the
     * action and the label.
     */
    private fun trackEvent(action: String, label: String) {
        analytics.trackEvent(AnalyticsEvent.builder()
                .category("Car Park")
                .action(action)
                .label(label)
                .build())
    }
}
