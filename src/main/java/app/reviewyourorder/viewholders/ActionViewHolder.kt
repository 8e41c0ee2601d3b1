/*
 * Binds an action row in the ticket list. Tapping the refund item view passes the item's message
 * and message resource to the checkout listener.
 */
package app.reviewyourorder.viewholders

import app.ticket.details.TicketCheckoutView
import app.ticket.details.TicketItem
import databinding.RefundRequestBinding
import base.BaseViewHolder

class ActionViewHolder(
    private val binding: RefundRequestBinding,
    private var listener: TicketCheckoutView,
) : BaseViewHolder<TicketItem.ActionItem>(binding.root) {

    override fun bind(data: TicketItem.ActionItem) {
        binding.refundItemView.setClickListener {
            listener.showCheckoutMessage(data.message, data.messageRes)
        }

    }
}
