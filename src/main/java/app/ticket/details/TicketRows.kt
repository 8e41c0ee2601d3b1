/*
 * Defines the row models of the ticket details list. Each sealed family passes a fixed layout
 * resource to the layoutId that BaseViewData declares, so a row's type alone picks its layout.
 * Section is the exception: it takes its layout as a parameter. Every row is a data class or a
 * single object, so equality covers every property. TicketDetailsDiffCallback compares rows by
 * that equality, both for identity and for contents, and TicketDetailsScreen builds the list from
 * these types in one fixed order.
 */
package app.ticket.details

import androidx.annotation.StringRes
import com.firsttranspennineexpress.R
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.model.upgrade.UpgradeableFare
import com.selridex.app.provider.model.FareClassType
import com.selridex.designcomponents.views.ListDivider
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import payment.PaymentButtonType
import recyclerview.BaseViewData

/** Fare options shown for a ticket; an upgrade selection is one of them. */
interface FareOptionsContainer {
    /**
     * JourneyDetailsItem implements this, so every journey row is also a FareOptionsContainer;
     * neither interface declares any members.
     */
    interface UpgradeSelectionData : FareOptionsContainer
}

/** Rows of a ticket: reservations, the change of journey and the checkout message. */
sealed class TicketItem(override val layoutId: Int) : BaseViewData {
    /**
     * TicketDetailsScreen fills message from the ticket's checkout message and always passes
     * messageRes as null.
     */
    data class ActionItem(val message: String?, val messageRes: Int?) : TicketItem(R.layout.item_ticket_details_refund_request)
    /**
     * TicketDetailsScreen sets isBikeVisible when the same leg also has a bike reservation.
     */
    data class IconRowItem(val text: CharSequence, val iconRes: Int?, val isBikeVisible: Boolean) :
        TicketItem(R.layout.item_ticket_details_seat_cycle_reservation_view)
    data class SingleLineItem(val text: CharSequence?) : TicketItem(R.layout.item_ticket_details_bike_reservation)
    /**
     * TicketDetailsScreen passes the change-of-journey strings as line1 and title; message is null
     * when the ticket has no change message.
     */
    data class TicketQuantityItem(val quantity: Int, val ticketType: TicketType, val line1: String?, val title: String?, val message: String?) :
        TicketItem(R.layout.item_ticket_details_change_journey)
}

/** Rows that act: payment, the promo reset, a label and the error's two buttons. */
sealed class TicketActionItem(override val layoutId: Int) : BaseViewData {
    data class Action(val enabled: Boolean, val paymentButtons: PaymentButtonType) : TicketActionItem(R.layout.item_ticket_details_action)
    data class Button(val buttonText: String?) : TicketActionItem(R.layout.item_ticket_details_button)
    data class Label(val labelText: String?) : TicketActionItem(R.layout.item_ticket_details_label)
    /**
     * A single object with no fields, so any two TwoButton rows compare equal and the diff treats
     * them as one unchanged row.
     */
    object TwoButton : TicketActionItem(R.layout.item_ticket_details_two_button)
}

/** The ticket's detail rows. */
sealed class TicketDetailItem(override val layoutId: Int) : BaseViewData {
    /**
     * itso is null for tickets without one, and ticketId ties the claim row to its ticket.
     */
    data class Claim(val claim: claims.Claim, val isInApp: Boolean, val itso: String?, val ticketId: String) :
        TicketDetailItem(R.layout.item_ticket_details_delay_repay)
    data class DividerItem(val dividerStyle: ListDivider.DividerStyle) : TicketDetailItem(R.layout.item_ticket_details_list_divider)
    data class DividerSurfaceItem(val dividerStyle: ListDivider.DividerStyle) : TicketDetailItem(R.layout.item_ticket_details_list_divider_surface)
    /**
     * TicketDetailsScreen sets isUpgradeLocked to the opposite of isActionHighlighted. It sets
     * actionLabel and hasFareOptions only when the ticket offers upgrades. Because leg is part of
     * equality, two rows with equal texts but different legs differ.
     */
    data class JourneyDetailsItem(
        val route: String?, val details: String?, val date: String?, val time: String?,
        val bikeReservation: String?, val seatReservation: String?, val actionLabel: String?,
        val isActionHighlighted: Boolean, val isUpgradeLocked: Boolean, val hasFareOptions: Boolean,
        val leg: UnifiedTicket.Leg?
    ) : TicketDetailItem(R.layout.item_ticket_details_journey_description_view), FareOptionsContainer.UpgradeSelectionData
    /**
     * As TicketDetailsScreen builds it, boldText and promoCode both hold the applied promo code;
     * actionText may be null.
     */
    data class LinkableTextItem(val boldText: CharSequence, val plainText: CharSequence, val promoCode: String, val actionText: String?) :
        TicketDetailItem(R.layout.item_ticket_details_linkable_textview)
    /**
     * Holds a string resource id rather than text, so the words are looked up when the row is
     * shown.
     */
    data class MessageBannerItem(@StringRes val messageRes: Int) : TicketDetailItem(R.layout.item_ticket_details_message_banner)
    data class MessagingBanner(val message: String?, val caption: String?) : TicketDetailItem(R.layout.item_ticket_details_excess_banner)
    /**
     * price already carries its currency sign; the fares and services are null where the ticket
     * has no return leg.
     */
    data class PromoBannerItem(
        val fareClass: FareClassType, val price: String, val ticketId: String, val ticketType: TicketType,
        val currentFare: UpgradeableFare?, val upgradeFare: UpgradeableFare?, val ticketService: TicketService?, val upgradeService: TicketService?
    ) : TicketDetailItem(R.layout.item_ticket_selection_banner)
    /**
     * reference may be null.
     */
    data class Reference(val reference: String?) : TicketDetailItem(R.layout.item_ticket_details_collection_reference_view)
    /** A one-text row in one of the plain section layouts (header, footer, status, summary ...). */
    data class Section(override val layoutId: Int, val text: CharSequence?) : TicketDetailItem(layoutId)
}

/** Rows of the order under review. */
sealed class ReviewYourOrderItem(override val layoutId: Int) : BaseViewData {
    data class FareUpgrade(
        val fareClass: FareClassType, val ticketId: String, val ticketType: TicketType,
        val outwardFare: UpgradeableFare?, val returnFare: UpgradeableFare?,
        val outwardService: TicketService?, val returnService: TicketService?, val price: String
    ) : ReviewYourOrderItem(R.layout.item_ticket_details_upgrade_available)
    /**
     * TicketDetailsScreen takes termsHtml from the first entry of termsList, so it only builds
     * this row for a non-empty list.
     */
    data class TermsAndConditions(
        val termsList: List<String>, val termsHtml: String, val title: String?, val subtitle: String?,
        val linkText: String, val linkUrl: String, val boldBody: String, val boldPhrase: String
    ) : ReviewYourOrderItem(R.layout.item_ticket_details_terms_and_conditions)
    data class Text(val text: CharSequence?) : ReviewYourOrderItem(R.layout.item_ticket_details_text)
    data class TicketExtra(val extra: CharSequence?) : ReviewYourOrderItem(R.layout.item_ticket_details_ticket_extra)
}

/** The review's header and its pay button. */
sealed class ReviewOrderItem(override val layoutId: Int) : BaseViewData {
    /**
     * TicketDetailsScreen always builds this with the wallet button type and enabled.
     */
    data class PrimaryButtonItem(val hiddenButtons: PaymentButtonType, val isEnabled: Boolean) : ReviewOrderItem(R.layout.item_ticket_details_primary_button)
    /**
     * TicketDetailsScreen always passes hasPriceContent as true; priceDetail is null when the
     * ticket has no promo code.
     */
    data class ReviewOrderHeaderItem(
        val title: String?, val body: String?, val hasPriceContent: Boolean,
        val price: String?, val priceLabel: String?, val priceDetail: String?
    ) : ReviewOrderItem(R.layout.item_ticket_details_review_order_header)
}
