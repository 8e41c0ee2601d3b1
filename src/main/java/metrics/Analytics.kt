/*
 * Sends one screen view, named by the page given at construction, to the analytics service.
 */
package metrics

import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsService

/** Page views of one page. */
class Analytics(private val service: AnalyticsService, private val page: String) {
    fun trackPageView() = service.trackScreen(AnalyticsScreen.builder().screenName(page).build())
}
