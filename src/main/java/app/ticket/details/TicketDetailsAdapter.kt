/*
 * Turns layout resource ids, used as view types, into view holders for a ticket details list, and
 * applies list changes with DiffUtil. createViewHolder binds the given view with a generated
 * binding class and wraps it in the matching holder. The shared listener is passed to every holder
 * that can raise user actions. The resourceProvider goes only to the delay repay and refund
 * summary holders, and the seat and cycle reservation holder also gets the adapter itself.
 * updateDataSet compares the current dataSet with the new list before replacing it.
 */
package app.ticket.details

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.firsttranspennineexpress.R
import databinding.BikeReservationBinding
import databinding.ChangeJourneyBinding
import databinding.CollectionReferenceViewBinding
import databinding.DelayRepayBinding
import databinding.ExcessBannerBinding
import databinding.FareUpgradeBinding
import databinding.FooterBinding
import databinding.HeaderBinding
import databinding.ItsoTicketStatusViewBinding
import databinding.JourneyDescriptionChipViewBinding
import databinding.JourneyDescriptionHeaderBinding
import databinding.JourneyDescriptionViewBinding
import databinding.LinkableTextviewBinding
import databinding.ListDividerBinding
import databinding.ListDividerSurfaceBinding
import databinding.PostSalesErrorBinding
import databinding.PostSalesOptionsLoaderBinding
import databinding.RefundRequestBinding
import databinding.RefundSummaryBinding
import databinding.ReviewOrderHeaderBinding
import databinding.SeasonJourneyDescriptionBinding
import databinding.SeatCycleReservationViewBinding
import databinding.TermsAndConditionsBinding
import databinding.TicketSelectionBannerBinding
import recyclerview.BaseAdapter
import recyclerview.BaseAdapterViewHolder
import recyclerview.BaseViewData
import providers.ResourceProvider
import viewholders.BikeReservationViewHolder
import viewholders.ChangeJourneyViewHolder
import viewholders.DelayRepayViewHolder
import app.reviewyourorder.viewholders.DividerSurfaceViewHolder
import app.reviewyourorder.viewholders.DividerViewHolder
import viewholders.ExcessBannerViewHolder
import app.reviewyourorder.viewholders.FareUpgradeViewHolder
import app.reviewyourorder.viewholders.FooterViewHolder
import app.reviewyourorder.viewholders.HeaderViewHolder
import app.reviewyourorder.viewholders.ItsoTicketStatusViewHolder
import app.reviewyourorder.viewholders.JourneyDescriptionChipViewHolder
import app.reviewyourorder.viewholders.JourneyDescriptionHeaderViewHolder
import viewholders.JourneyDescriptionViewHolder
import app.reviewyourorder.viewholders.LinkableTextViewHolder
import app.reviewyourorder.viewholders.PostSalesErrorViewHolder
import app.reviewyourorder.viewholders.PostSalesOptionsLoaderViewHolder
import app.reviewyourorder.viewholders.ReferenceViewHolder
import viewholders.RefundRequestViewHolder
import app.reviewyourorder.viewholders.RefundSummaryViewHolder
import app.reviewyourorder.viewholders.ReviewOrderHeaderViewHolder
import app.reviewyourorder.viewholders.SeasonJourneyDescriptionViewHolder
import viewholders.SeatCycleReservationViewHolder
import app.reviewyourorder.viewholders.TermsAndConditionsViewHolder
import viewholders.TicketSelectionBannerViewHolder

/**
 * Ticket Details Adapter.
 *
 * @param dataSet The list of data
 * @param listener Listener for item actions
 * @param resourceProvider Access to static resources - strings etc
 */
class TicketDetailsAdapter(
    override var dataSet: List<BaseViewData> = emptyList(),
    private val listener: TicketCheckoutView,
    private var resourceProvider: ResourceProvider
) : BaseAdapter<BaseAdapterViewHolder<in BaseViewData>, BaseViewData>(dataSet) {

    /**
     * Chooses a holder by matching viewType against layout ids; the values are R.layout constants,
     * not small indexes. For example, the id R.layout.item_ticket_details_journey_description_view
     * gives a JourneyDescriptionViewHolder built with false and the listener. The branches return
     * different holder subtypes, plus null from else, so the when result is cast to
     * BaseAdapterViewHolder<BaseViewData>. That type fits the in-projected return type, because a
     * holder that accepts any BaseViewData also accepts every subtype. The cast is unchecked in
     * its type argument, so the matching between a holder and its row data is not enforced here.
     */
    @Suppress("ReturnCount")
    override fun createViewHolder(view: View, viewType: Int): BaseAdapterViewHolder<in BaseViewData> =
        when (viewType) {
            // The review order header, journey description header and season journey description
            // holders get only their binding, so they do not report actions to the listener.
            R.layout.item_ticket_details_review_order_header -> {
                val binding = ReviewOrderHeaderBinding.bind(view)
                ReviewOrderHeaderViewHolder(binding)
            }
            R.layout.item_ticket_details_journey_description_header -> {
                val binding = JourneyDescriptionHeaderBinding.bind(view)
                JourneyDescriptionHeaderViewHolder(binding)
            }
            // The chip view holder gets the listener, so taps on chips go to the shared
            // TicketCheckoutView.
            R.layout.item_ticket_details_journey_description_chip_view -> {
                val binding = JourneyDescriptionChipViewBinding.bind(view)
                JourneyDescriptionChipViewHolder(binding, listener)
            }
            R.layout.item_ticket_details_season_journey_description -> {
                val binding = SeasonJourneyDescriptionBinding.bind(view)
                SeasonJourneyDescriptionViewHolder(binding)
            }

            // The collection reference layout is bound to ReferenceViewHolder.
            R.layout.item_ticket_details_collection_reference_view -> {
                val binding = CollectionReferenceViewBinding.bind(view)
                ReferenceViewHolder(binding)
            }
            // The post sales options loader holder gets no listener, so it only displays.
            R.layout.item_ticket_details_post_sales_options_loader -> {
                val binding = PostSalesOptionsLoaderBinding.bind(view)
                PostSalesOptionsLoaderViewHolder(binding)
            }

            // The item_ticket_details_upgrade_available layout uses FareUpgradeViewHolder, which
            // gets the listener.
            R.layout.item_ticket_details_upgrade_available -> {
                val binding = FareUpgradeBinding.bind(view)
                FareUpgradeViewHolder(binding, listener)
            }
            R.layout.item_ticket_details_change_journey -> {
                val binding = ChangeJourneyBinding.bind(view)
                ChangeJourneyViewHolder(binding, listener)
            }
            // The ITSO ticket status, bike reservation and excess banner holders get only their
            // bindings.
            R.layout.item_ticket_details_itso_ticket_status_view -> {
                val binding = ItsoTicketStatusViewBinding.bind(view)
                ItsoTicketStatusViewHolder(binding)
            }
            R.layout.item_ticket_details_refund_request -> {
                val binding = RefundRequestBinding.bind(view)
                RefundRequestViewHolder(binding, listener)
            }
            R.layout.item_ticket_details_bike_reservation -> {
                val binding = BikeReservationBinding.bind(view)
                BikeReservationViewHolder(binding)
            }
            // This holder is the only one given the adapter itself (this) as well as the listener.
            R.layout.item_ticket_details_seat_cycle_reservation_view -> {
                val binding = SeatCycleReservationViewBinding.bind(view)
                SeatCycleReservationViewHolder(binding, listener, this)
            }
            R.layout.item_ticket_selection_banner -> {
                val binding = TicketSelectionBannerBinding.bind(view)
                TicketSelectionBannerViewHolder(binding, listener)
            }
            // The delay repay holder and the refund summary holder further down are the only ones
            // given resourceProvider.
            R.layout.item_ticket_details_delay_repay -> {
                val binding = DelayRepayBinding.bind(view)
                DelayRepayViewHolder(binding, listener, resourceProvider)
            }
            R.layout.item_ticket_details_excess_banner -> {
                val binding = ExcessBannerBinding.bind(view)
                ExcessBannerViewHolder(binding)
            }
            R.layout.item_ticket_details_footer -> {
                val binding = FooterBinding.bind(view)
                FooterViewHolder(binding, listener)
            }
            R.layout.item_ticket_details_header -> {
                val binding = HeaderBinding.bind(view)
                HeaderViewHolder(binding)
            }
            // The false argument is fixed here, so every journey description row created by this
            // adapter gets the same value.
            R.layout.item_ticket_details_journey_description_view -> {
                val binding = JourneyDescriptionViewBinding.bind(view)
                JourneyDescriptionViewHolder(binding, false, listener)
            }
            R.layout.item_ticket_details_linkable_textview -> {
                val binding = LinkableTextviewBinding.bind(view)
                LinkableTextViewHolder(binding, listener)
            }
            // There are two divider layouts, a plain one and a surface one, and each has its own
            // holder class.
            R.layout.item_ticket_details_list_divider -> {
                val binding = ListDividerBinding.bind(view)
                DividerViewHolder(binding)
            }
            R.layout.item_ticket_details_list_divider_surface -> {
                val binding = ListDividerSurfaceBinding.bind(view)
                DividerSurfaceViewHolder(binding)
            }
            // The post sales error holder gets the listener, so actions from the error row go to
            // the shared TicketCheckoutView.
            R.layout.item_ticket_details_post_sales_error -> {
                val binding = PostSalesErrorBinding.bind(view)
                PostSalesErrorViewHolder(binding, listener)
            }
            R.layout.item_ticket_details_refund_summary -> {
                val binding = RefundSummaryBinding.bind(view)
                RefundSummaryViewHolder(binding, listener, resourceProvider)
            }
            R.layout.item_ticket_details_terms_and_conditions -> {
                val binding = TermsAndConditionsBinding.bind(view)
                TermsAndConditionsViewHolder(binding, listener)
            }
            // These last branches use fully qualified holder and binding names inline; the
            // listener is passed only to the action, button, primary button and two button
            // holders.
            R.layout.item_ticket_details_action -> app.reviewyourorder.viewholders.PaymentActionViewHolder(databinding.ActionBinding.bind(view), listener)
            R.layout.item_ticket_details_button -> app.reviewyourorder.viewholders.ButtonViewHolder(databinding.ButtonBinding.bind(view), listener)
            R.layout.item_ticket_details_label -> app.reviewyourorder.viewholders.LabelViewHolder(databinding.LabelBinding.bind(view))
            R.layout.item_ticket_details_message_banner -> app.reviewyourorder.viewholders.MessageBannerViewHolder(databinding.MessageBannerBinding.bind(view))
            R.layout.item_ticket_details_primary_button -> app.reviewyourorder.viewholders.PrimaryButtonViewHolder(databinding.PrimaryButtonBinding.bind(view), listener)
            R.layout.item_ticket_details_text -> app.reviewyourorder.viewholders.TextViewHolder(databinding.TextBinding.bind(view))
            R.layout.item_ticket_details_ticket_extra -> app.reviewyourorder.viewholders.TicketExtraViewHolder(databinding.TicketExtraBinding.bind(view))
            R.layout.item_ticket_details_two_button -> app.reviewyourorder.viewholders.TwoButtonViewHolder(databinding.TwoButtonBinding.bind(view), listener)
            // Unknown view types yield no holder, so the cast below fails
            else -> null
        } as BaseAdapterViewHolder<BaseViewData>

    /**
     * DiffUtil.calculateDiff runs on the calling thread and compares the current dataSet with
     * adapterDataset through TicketDetailsDiffCallback. dispatchUpdatesTo then sends the resulting
     * insert, remove, move and change notifications to this adapter, so only changed rows are
     * updated instead of the whole list. Because the callback is built before the assignment, the
     * diff is taken against the old list. Assigning dataSet afterwards makes later item lookups
     * read adapterDataset. Passing an empty list makes the diff remove every row.
     */
    override fun updateDataSet(adapterDataset: List<BaseViewData>) {
        DiffUtil.calculateDiff(TicketDetailsDiffCallback(dataSet, adapterDataset)).dispatchUpdatesTo(this)
        dataSet = adapterDataset
    }
}
