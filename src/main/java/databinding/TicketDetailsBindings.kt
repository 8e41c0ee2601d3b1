/*
 * Each class wraps the root view of one ticket details row. Its bind function passes that root to
 * the constructor. Where a row is a lone TextView, bind casts the root; otherwise the constructor
 * looks up the row's children by id, eagerly and once. A root of the wrong type throws
 * ClassCastException in bind. A child id the layout lacks fails at construction, because every
 * child property has a non-null type.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.firsttranspennineexpress.R
import com.selridex.designcomponents.listview.ListItemSmallView
import com.selridex.designcomponents.text.MessagingBanner
import com.selridex.designcomponents.views.*

// The ticket details rows' view bindings (written by hand, as Android's generator would): each row layout's root and the views the holders read.

/** The delay-repay row is the claim row. */
typealias DelayRepayBinding = ClaimBinding

/**
 * bind only calls the constructor, so building through bind and building directly give the same
 * result.
 */
class ReviewOrderHeaderBinding(val root: View) {
    val subHeaderSurface: SubHeaderSurface = root.findViewById(R.id.sub_header_surface)
    companion object { @JvmStatic fun bind(view: View) = ReviewOrderHeaderBinding(view) }
}

/**
 * The row's root is the text view itself, so there is nothing to look up; a root that is not a
 * TextView throws ClassCastException.
 */
class JourneyDescriptionHeaderBinding(val root: TextView) {
    companion object { @JvmStatic fun bind(view: View) = JourneyDescriptionHeaderBinding(view as TextView) }
}

class JourneyDescriptionChipViewBinding(val root: TextView) {
    companion object { @JvmStatic fun bind(view: View) = JourneyDescriptionChipViewBinding(view as TextView) }
}

class SeasonJourneyDescriptionBinding(val root: TextView) {
    companion object { @JvmStatic fun bind(view: View) = SeasonJourneyDescriptionBinding(view as TextView) }
}

/**
 * The reference card is the row's only child that is kept.
 */
class CollectionReferenceViewBinding(val root: View) {
    val referenceCard: ReferenceCard = root.findViewById(R.id.reference_card)
    companion object { @JvmStatic fun bind(view: View) = CollectionReferenceViewBinding(view) }
}

/**
 * Same cast-only shape as the header rows: the loader layout's root must itself be a TextView.
 */
class PostSalesOptionsLoaderBinding(val root: TextView) {
    companion object { @JvmStatic fun bind(view: View) = PostSalesOptionsLoaderBinding(view as TextView) }
}

/**
 * The upgrade row is a single ListItemSmallView, found by upgrade_item.
 */
class FareUpgradeBinding(val root: View) {
    val upgradeItem: ListItemSmallView = root.findViewById(R.id.upgrade_item)
    companion object { @JvmStatic fun bind(view: View) = FareUpgradeBinding(view) }
}

class ChangeJourneyBinding(val root: View) {
    val changeJourneyItemView: ListItemSmallView = root.findViewById(R.id.change_journey_item_view)
    companion object { @JvmStatic fun bind(view: View) = ChangeJourneyBinding(view) }
}

class ItsoTicketStatusViewBinding(val root: TextView) {
    companion object { @JvmStatic fun bind(view: View) = ItsoTicketStatusViewBinding(view as TextView) }
}

class RefundRequestBinding(val root: View) {
    val refundItemView: ListItemSmallView = root.findViewById(R.id.refund_item_view)
    companion object { @JvmStatic fun bind(view: View) = RefundRequestBinding(view) }
}

class BikeReservationBinding(val root: View) {
    val listItemView: ListItemSmallView = root.findViewById(R.id.list_item_view)
    companion object { @JvmStatic fun bind(view: View) = BikeReservationBinding(view) }
}

/**
 * The constructor takes a ViewGroup, so bind casts the root before the four lookups. iconBike and
 * closeButton are typed as plain View, so they expose only View members without a further cast.
 */
class SeatCycleReservationViewBinding(val root: ViewGroup) {
    val labelText: TextView = root.findViewById(R.id.label_text)
    val iconImage: ImageView = root.findViewById(R.id.icon_image)
    val iconBike: View = root.findViewById(R.id.icon_bike)
    val closeButton: View = root.findViewById(R.id.close_button)
    companion object { @JvmStatic fun bind(view: View) = SeatCycleReservationViewBinding(view as ViewGroup) }
}

/**
 * The promo banner must be a PromoBanner, or the assignment fails at construction.
 */
class TicketSelectionBannerBinding(val root: View) {
    val promoBanner: PromoBanner = root.findViewById(R.id.promo_banner)
    companion object { @JvmStatic fun bind(view: View) = TicketSelectionBannerBinding(view) }
}

/**
 * Through the DelayRepayBinding alias above, this class also binds the delay-repay row, so any
 * change here applies to both rows.
 */
class ClaimBinding(val root: View) {
    val claimItem: ListItemSmallView = root.findViewById(R.id.claim_item)
    companion object { @JvmStatic fun bind(view: View) = ClaimBinding(view) }
}

/**
 * Same lookup as MessageBannerBinding below, on the same messaging_banner id, kept as a separate
 * type.
 */
class ExcessBannerBinding(val root: View) {
    val messagingBanner: MessagingBanner = root.findViewById(R.id.messaging_banner)
    companion object { @JvmStatic fun bind(view: View) = ExcessBannerBinding(view) }
}

class FooterBinding(val root: TextView) {
    companion object { @JvmStatic fun bind(view: View) = FooterBinding(view as TextView) }
}

class HeaderBinding(val root: TextView) {
    companion object { @JvmStatic fun bind(view: View) = HeaderBinding(view as TextView) }
}

/**
 * All three children must be present in the row's layout, because all three are looked up at
 * construction.
 */
class JourneyDescriptionViewBinding(val root: View) {
    val journeyDescriptionView: JourneyDescriptionView = root.findViewById(R.id.journey_description_view)
    val seatReservationItemView: ListItemSmallView = root.findViewById(R.id.seat_reservation_item_view)
    val bikeReservationItemView: ListItemSmallView = root.findViewById(R.id.bike_reservation_item_view)
    companion object { @JvmStatic fun bind(view: View) = JourneyDescriptionViewBinding(view) }
}

class LinkableTextviewBinding(val root: View) {
    val linkableTextView: LinkableTextView = root.findViewById(R.id.linkable_text_view)
    companion object { @JvmStatic fun bind(view: View) = LinkableTextviewBinding(view) }
}

class ListDividerBinding(val root: View) {
    val listDivider: ListDivider = root.findViewById(R.id.list_divider)
    companion object { @JvmStatic fun bind(view: View) = ListDividerBinding(view) }
}

/**
 * The view found by list_divider_surface is typed as ListDivider, so it must be a ListDivider or a
 * subclass.
 */
class ListDividerSurfaceBinding(val root: View) {
    val listDividerSurface: ListDivider = root.findViewById(R.id.list_divider_surface)
    companion object { @JvmStatic fun bind(view: View) = ListDividerSurfaceBinding(view) }
}

class PostSalesErrorBinding(val root: TextView) {
    companion object { @JvmStatic fun bind(view: View) = PostSalesErrorBinding(view as TextView) }
}

class RefundSummaryBinding(val root: TextView) {
    companion object { @JvmStatic fun bind(view: View) = RefundSummaryBinding(view as TextView) }
}

/**
 * actionView is typed as TextView, found by action_view.
 */
class ActionBinding(val root: View) {
    val actionView: TextView = root.findViewById(R.id.action_view)
    companion object { @JvmStatic fun bind(view: View) = ActionBinding(view) }
}

/**
 * Same lookup as PrimaryButtonBinding below, on the same primary_button id.
 */
class ButtonBinding(val root: View) {
    val primaryButton: PrimaryButton = root.findViewById(R.id.primary_button)
    companion object { @JvmStatic fun bind(view: View) = ButtonBinding(view) }
}

class LabelBinding(val root: View) {
    val labelItem: ListItemSmallView = root.findViewById(R.id.label_item)
    companion object { @JvmStatic fun bind(view: View) = LabelBinding(view) }
}

class MessageBannerBinding(val root: View) {
    val messagingBanner: MessagingBanner = root.findViewById(R.id.messaging_banner)
    companion object { @JvmStatic fun bind(view: View) = MessageBannerBinding(view) }
}

class PrimaryButtonBinding(val root: View) {
    val primaryButton: PrimaryButton = root.findViewById(R.id.primary_button)
    companion object { @JvmStatic fun bind(view: View) = PrimaryButtonBinding(view) }
}

class TextBinding(val root: View) {
    val textView: TextView = root.findViewById(R.id.text_view)
    companion object { @JvmStatic fun bind(view: View) = TextBinding(view) }
}

/**
 * The ticket extra row keeps only its TicketExtraView.
 */
class TicketExtraBinding(val root: View) {
    val ticketExtraView: TicketExtraView = root.findViewById(R.id.ticket_extra_view)
    companion object { @JvmStatic fun bind(view: View) = TicketExtraBinding(view) }
}

/**
 * Both buttons are typed as plain View, so callers reach only View members such as listeners and
 * visibility without a cast.
 */
class TwoButtonBinding(val root: View) {
    val dismissButton: View = root.findViewById(R.id.dismiss_button)
    val refreshButton: View = root.findViewById(R.id.refresh_button)
    companion object { @JvmStatic fun bind(view: View) = TwoButtonBinding(view) }
}
