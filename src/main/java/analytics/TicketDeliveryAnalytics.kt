/*
 * Reports the ticket delivery screen to AnalyticsService as one screen view named
 * "ticket_delivery", plus events in the "Ticket Delivery" category whose action names the step.
 */
package analytics

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsService

/** The ticket delivery screen's analytics: its screen view and one "Ticket Delivery" event per step. */
class TicketDeliveryAnalytics(private val service: AnalyticsService) {
    /**
     * A null label falls back to the action. For example, trackLoadError(null) sends the label
     * "Load error", while trackSmartcardError("timeout") sends "timeout".
     */
    private fun event(action: String, label: String? = null) =
        service.trackEvent(AnalyticsEvent.builder().category("Ticket Delivery").action(action).label(label ?: action).build())

    fun trackScreen() = service.trackScreen(AnalyticsScreen.builder().screenName("ticket_delivery").build())
    fun trackOptionsRequested() = event("Delivery options requested")
    fun trackSmartcardAdded() = event("Smartcard added")
    fun trackSmartcardError(error: String) = event("Smartcard error", error)
    fun trackEmptySmartcards() = event("No smartcards")
    fun trackUrlOpened() = event("Post page opened")
    fun trackLoadError(error: String?) = event("Load error", error)
    fun trackCollectAtStationOpened() = event("Collect at station opened")
    fun trackDeliveryOptionAccepted() = event("Delivery option accepted")
}
