/*
 * Sends analytics for the screen named train_information through the injected AnalyticsService: a
 * screen view and a single event for the refresh tap.
 */
package app.analytics.traininformation

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsService
import app.analytics.base.BaseAnalytics

class TrainInformationAnalytics(
        private val analytics: AnalyticsService
) : BaseAnalytics(analytics), TrainInformationTracker {

    override fun trackScreenView() {
        val screen = AnalyticsScreen.builder()
                .screenName("train_information")
                .build()
        analytics.trackScreen(screen)
    }

    /**
     * The event is built inline with its own category, separate from the car park events, and its
     * label names the screen the tap came from.
     */
    override fun trackRefreshTapped() {
        analytics.trackEvent(AnalyticsEvent.builder()
            .category("Mistral Train Information")
            .action("Refresh Mistral data button tapped")
            .label("Refresh Mistral data button tapped from the Train Information Screen")
            .build())
    }
}
