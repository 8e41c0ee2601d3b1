/*
 * Binds a ticket quantity row. The label is a plural string picked by a resolved ticket count, and
 * the first line comes from the item. A tap shows an error dialog with the item's title and
 * message.
 */
package app.reviewyourorder.viewholders

import app.ticket.details.TicketCheckoutView
import app.ticket.details.TicketItem
import databinding.ChangeJourneyBinding
import com.selridex.app.model.TicketType
import com.firsttranspennineexpress.R
import base.BaseViewHolder

class TicketQuantityViewHolder(
    private val binding: ChangeJourneyBinding,
    private var listener: TicketCheckoutView,
) : BaseViewHolder<TicketItem.TicketQuantityItem>(binding.root) {

    override fun bind(data: TicketItem.TicketQuantityItem) {
        with (binding.changeJourneyItemView) {
            setLabelText(resources.getQuantityString(
                R.plurals.ticket_details_change_journey_item_view_label, resolveQuantity(data.quantity, data.ticketType)))
            setLine1Text(data.line1)
            setClickListener {
                listener.showErrorDialog(data.title, data.message)
            }
        }

    }

  // A double single counts as two tickets when no larger quantity is given
  private fun resolveQuantity(quantity: Int, ticketType: TicketType) : Int {
    // For example, quantity 3 returns 3. Quantity 1 or 0 returns 2 for a double single and 1 for
    // any other type.
    if (quantity > 1)
      return quantity
    return if (ticketType == TicketType.DOUBLE_SINGLE) 2 else 1
  }
}
