/*
 * Keeps the ticket being shown and forwards each TicketActionsView event to the attached
 * TicketsView. When a ticket arrives it also tracks the screen. setView must come first: every
 * view call is null-safe, so events before it are dropped. showTicket stores the ticket before
 * building the header, because the header's title is read back from that stored ticket.
 */
package app.ticketdetails

import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsService
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.OriginalSearch
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.model.upgrade.UpgradeableFare
import com.selridex.app.provider.model.FareClassType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import ticketheader.TicketHeader

/** Turns the ticket screen's events into what its [TicketsView] shows. */
class TicketDetailsPresenter(private val analytics: AnalyticsService) : TicketActionsView {
    /**
     * Null until setView; each call below uses ?. so nothing happens without a view.
     */
    private var view: TicketsView? = null
    private var ticket: UnifiedTicket? = null

    override fun setView(view: TicketsView) {
        this.view = view
    }

    /**
     * Stops loading and shows the error text; a non-null retry also ends the refresh indicator
     * through showRetry.
     */
    override fun showError(error: String?, retry: Int?) {
        view?.setLoading(false)
        view?.showMessage(null, error)
        if (retry != null) showRetry()
    }

    override fun hideError() {
        view?.showMessage(null, null)
    }

    override fun showProgress() {
        view?.setEmpty(false)
        view?.setLoading(true)
    }

    override fun hideProgress() {
        view?.setLoading(false)
    }

    override fun showTicket(ticket: UnifiedTicket) {
        this.ticket = ticket
        analytics.trackScreen(AnalyticsScreen.builder().screenName("ticket_details").build())
        view?.showTitle(ticket.name)
        view?.showTicket(ticket)
        // The ticket must already be stored here, because showReference reads the name from the
        // field.
        showReference(ticket.reference)
        showService(ticket.outward.service)
    }

    override fun showReference(reference: String?) {
        // Before any ticket is stored, the title falls back to empty text.
        view?.showHeader(TicketHeader(ticket?.name.orEmpty(), reference))
    }

    override fun showRetry() {
        view?.setRefreshing(false)
    }

    override fun onRetry() {
        // Clears the message before turning the refresh indicator back on.
        hideError()
        view?.setRefreshing(true)
    }

    override fun showUpgrade() {
        // Only the first upgrade is offered, with both fares passed as null; the return service is
        // null for a single ticket. With no upgrades, nothing happens.
        ticket?.upgrades?.firstOrNull()?.let { upgrade ->
            val t = ticket!!
            showUpgradeOptions(upgrade.fareClass, t.id, t.ticketType, null, null, t.outward.service, t.inward?.service)
        }
    }

    override fun showUpgradeOptions(fareClassType: FareClassType, ticketReference: String, ticketType: TicketType, inbound: UpgradeableFare?,
                                    outbound: UpgradeableFare?, outwardService: TicketService?, returnService: TicketService?) {
        view?.showUpgradeOptions(fareClassType, ticketReference, ticketType, inbound, outbound, outwardService, returnService)
    }

    override fun onRefresh() {
        view?.setRefreshing(true)
    }

    override fun showLink(popUp: String?, refund: String) {
        view?.showUrl(refund)
    }

    override fun showService(service: TicketService) {
        view?.showService(service)
    }

    override fun showTicketDetails(ticket: UnifiedTicket) {
        view?.showTicketAt(ticket, 0)
    }

    override fun showSearch(inbound: String?, key: String?, originalSearchKey: OriginalSearch?) {
        view?.showPostSalesOptions(inbound, key, null, originalSearchKey)
    }

    override fun onCancelled() {
        view?.hideTicketAction()
    }
}
