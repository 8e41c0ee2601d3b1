/*
 * Loads one ticket off the main thread, builds its rows and reports the outcome to
 * TicketDetailsView as a ScreenState. load sets ticket and rows on the main thread. applyPromo and
 * removePromo read ticket, so they need a ticket loaded first. Every request goes through
 * background, which runs the work on the io scheduler and delivers the result or the error on the
 * main thread. rows turns a UnifiedTicket into a fixed sequence of row models.
 */
package app.ticketdetails

import config.ScreenState
import app.ticket.details.ReviewOrderItem
import app.ticket.details.ReviewYourOrderItem
import app.ticket.details.TicketActionItem
import app.ticket.details.TicketDetailItem
import app.ticket.details.TicketItem
import brimelio.BrimeLio
import claims.Claim
import com.firsttranspennineexpress.R
import com.selridex.app.model.upgrade.NonUpgradableFare
import com.selridex.app.model.upgrade.UpgradeableFare
import com.selridex.designcomponents.views.ListDivider.DividerStyle
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AddPromoResponseData
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.RemovePromoResponseData
import config.RemoteConfigProvider
import dateformat.DateUtils
import dateformat.TextFormatStyle
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import payment.PaymentButtonType
import providers.FlavourProvider
import providers.LocalStorage
import providers.ResourceProvider
import recyclerview.BaseViewData
import services.AnalyticsTracker
import services.AppResources
import services.PaymentService
import settings.SettingsStore
import storage.CacheStore
import storage.Clock
import storage.ConfigStore
import storage.FeatureFlags
import tickets.TicketDataSource
import tickets.TicketRepository
import tracking.Tracker
import java.util.Optional

/**
 * The ticket details screen's work: fetches the ticket, turns it into rows and tells the
 * [TicketDetailsView] what to show. The dependencies it takes but does not use yet may be null.
 */
class TicketDetailsScreen(
    private val resources: ResourceProvider, private val data: TicketDataSource, settings: SettingsStore?,
    remoteConfig: RemoteConfigProvider?, flavour: FlavourProvider?, private val view: TicketDetailsView,
    storage: LocalStorage?, analyticsTracker: AnalyticsTracker?, appResources: AppResources?, repository: TicketRepository?,
    brimeLio: BrimeLio?, cache: CacheStore?, clock: Clock?, features: FeatureFlags?, config: ConfigStore?,
    payments: PaymentService?, private val tracker: Tracker
) {
    /**
     * Written only when the lookup succeeds: a missing ticket sets it to null, and a failed load
     * keeps the previous value.
     */
    var ticket: UnifiedTicket? = null
        private set
    /**
     * Replaced wholesale on each load outcome: empty when there is no ticket, the built rows on
     * success, and an error section plus the two-button row on failure.
     */
    var rows: List<BaseViewData> = emptyList()
        private set

    fun load(id: String) {
        view.showProgress(ScreenState.State.LOADING)
        // RxJava's Single cannot emit null, so the lookup is wrapped in Optional; a missing ticket
        // then arrives as an empty Optional instead of as an error.
        background({ Optional.ofNullable(data.ticket(id)) }, { found ->
            ticket = found.orElse(null)
            // Copied to a local so the null check can smart-cast, since the property is a var.
            val shown = ticket
            if (shown == null) {
                rows = emptyList()
                view.showEmpty(ScreenState.State.EMPTY)
            } else {
                rows = rows(shown)
                // Tracking happens only when a ticket was found.
                tracker.trackScreen()
                view.showDetails(ScreenState.State.LOADED)
            }
        }, { error ->
            rows = listOf(TicketDetailItem.Section(R.layout.item_ticket_details_post_sales_error, resources.getString(R.string.ticket_details_error)),
                TicketActionItem.TwoButton)
            // The error's message may be null; the view receives it together with the true flag.
            view.showResult(ScreenState.State.FAILED, ScreenState.Result(error.message, true))
        })
    }

    /**
     * The !! runs inside the callable, so a missing ticket goes to the error branch. That branch
     * answers the callback with a response holding only the error message, or empty text when
     * there is no message.
     */
    fun applyPromo(code: String, callback: (AddPromoResponseData) -> Unit) =
        background({ data.applyPromo(ticket!!.id, code) }, callback, { callback(AddPromoResponseData(null, null, it.message.orEmpty())) })

    fun removePromo(code: String, callback: (RemovePromoResponseData) -> Unit) =
        background({ data.removePromo(ticket!!.id, code) }, callback, { callback(RemovePromoResponseData(null, null)) })

    private fun <T : Any> background(work: () -> T, done: (T) -> Unit, failed: (Throwable) -> Unit) {
        // T : Any keeps results non-null, as Single requires; the error consumer passed to
        // subscribe receives every failure of the work.
        Single.fromCallable(work).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(done, failed)
    }

    private fun rows(t: UnifiedTicket): List<BaseViewData> {
        val rows = mutableListOf<BaseViewData>()
        // Outward is always present and inward joins only when non-null, so a single ticket gives
        // one leg.
        val legs = listOfNotNull(t.outward, t.inward)
        // Compared by identity with t.outward, so only the outward leg gets the outward label.
        fun label(leg: UnifiedTicket.Leg) = resources.getString(if (leg === t.outward) R.string.outward else R.string.return_trip)
        // A null leg gives null. An upgradable leg gets a priced fare: price 12.50 gives
        // UpgradeableFare(label, "£12.50"). Any other leg gets a NonUpgradableFare holding only
        // its label.
        fun fare(leg: UnifiedTicket.Leg?, price: String) = leg?.let { if (it.upgradable) UpgradeableFare(label(it), "£$price") else NonUpgradableFare(label(it)) }
        // The header body is the outward service's origin and destination; the price detail
        // appears only when a promo code is set.
        rows += ReviewOrderItem.ReviewOrderHeaderItem(t.name, "${t.outward.service.origin} – ${t.outward.service.destination}", true,
            "£" + t.price, resources.getString(R.string.ticket_details_total), t.promoCode?.let { resources.getFormattedString(R.string.ticket_details_with_promo, it) })
        rows += TicketDetailItem.Reference(t.reference)
        t.itso?.let { rows += TicketDetailItem.Section(R.layout.item_ticket_details_itso_ticket_status_view, resources.getFormattedString(R.string.ticket_details_itso, it)) }
        rows += TicketDetailItem.DividerItem(DividerStyle.THIN)
        for (leg in legs) {
            // actionLabel and hasFareOptions depend on whether the ticket has any upgrade. The
            // highlighted and locked flags come from this leg's own upgradable flag.
            rows += TicketDetailItem.JourneyDetailsItem("${label(leg)}: ${leg.service.origin} – ${leg.service.destination}", leg.service.id,
                DateUtils.formatDate(leg.date, TextFormatStyle.SHORT), leg.service.departs, leg.bike, leg.seat,
                resources.getString(R.string.ticket_details_change).takeIf { !t.upgrades.isNullOrEmpty() }, leg.upgradable, !leg.upgradable, !t.upgrades.isNullOrEmpty(), leg)
            // The seat row comes before the bike row; its bike flag says whether a bike row
            // follows.
            leg.seat?.let { rows += TicketItem.IconRowItem(it, R.drawable.ic_seat_reservation, leg.bike != null) }
            leg.bike?.let { rows += TicketItem.SingleLineItem(it) }
        }
        // One FareUpgrade per upgrade, each pricing both legs with that upgrade's price.
        t.upgrades.orEmpty().forEach {
            rows += ReviewYourOrderItem.FareUpgrade(it.fareClass, t.id, t.ticketType, fare(t.outward, it.price), fare(t.inward, it.price), t.outward.service, t.inward?.service, "£" + it.price)
        }
        // Only the last upgrade gets a promo banner; with no upgrades there is no banner.
        t.upgrades?.lastOrNull()?.let {
            rows += TicketDetailItem.PromoBannerItem(it.fareClass, "£" + it.price, t.id, t.ticketType, fare(t.outward, it.price), fare(t.inward, it.price), t.outward.service, t.inward?.service)
        }
        // One claim row per claim, each built with the booking reference and the claim URL, or
        // empty text when there is no URL.
        t.claims.orEmpty().forEach { rows += TicketDetailItem.Claim(Claim(it, t.bookingRef, t.claimUrl.orEmpty()), t.claimInApp, t.itso, t.id) }
        rows += TicketItem.TicketQuantityItem(t.quantity, t.ticketType, resources.getString(R.string.ticket_details_change_journey),
            resources.getString(R.string.ticket_details_change_journey_title), t.changeMessage)
        rows += TicketItem.ActionItem(t.checkoutMessage, null)
        t.excess?.let { rows += TicketDetailItem.MessagingBanner(it, resources.getString(R.string.ticket_details_excess_caption)) }
        rows += TicketDetailItem.MessageBannerItem(R.string.ticket_details_keep_ticket)
        // The promo rows come as a pair: the applied-code text, then the remove button.
        t.promoCode?.let {
            rows += TicketDetailItem.LinkableTextItem(it, resources.getString(R.string.ticket_details_promo_applied), it, resources.getString(R.string.ticket_details_promo_details))
            rows += TicketActionItem.Button(resources.getString(R.string.ticket_details_remove_promo))
        }
        rows += TicketActionItem.Label(resources.getString(R.string.ticket_details_points))
        t.extras.orEmpty().forEach { rows += ReviewYourOrderItem.TicketExtra(it) }
        t.validity?.let { rows += ReviewYourOrderItem.Text(it) }
        // Empty term lists are skipped, which keeps it[0] in range; the list is copied into a new
        // ArrayList.
        t.terms?.takeIf { it.isNotEmpty() }?.let {
            rows += ReviewYourOrderItem.TermsAndConditions(ArrayList(it), it[0], resources.getString(R.string.ticket_details_terms_title),
                resources.getString(R.string.ticket_details_terms_subtitle), resources.getString(R.string.ticket_details_terms_link), t.termsUrl.orEmpty(),
                resources.getString(R.string.ticket_details_terms_body), resources.getString(R.string.ticket_details_terms_phrase))
        }
        // The closing rows are always added, in this order, after every optional section.
        rows += TicketDetailItem.DividerSurfaceItem(DividerStyle.SPACE)
        rows += TicketActionItem.Action(true, PaymentButtonType.WALLET)
        rows += ReviewOrderItem.PrimaryButtonItem(PaymentButtonType.WALLET, true)
        rows += TicketDetailItem.Section(R.layout.item_ticket_details_footer, resources.getString(R.string.ticket_details_back))
        return rows
    }
}
