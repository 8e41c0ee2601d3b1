/*
 * Binds a two-button row: dismiss asks the checkout view to dismiss the dialog, and refresh asks
 * it to reload the tickets.
 */
package app.reviewyourorder.viewholders

import app.ticket.details.TicketActionItem
import app.ticket.details.TicketCheckoutView
import databinding.TwoButtonBinding
import base.BaseViewHolder

class TwoButtonViewHolder(
    private val binding: TwoButtonBinding,
    private var listener: TicketCheckoutView
) : BaseViewHolder<TicketActionItem.TwoButton>(binding.root) {

    /**
     * Both click listeners are set again on every bind and behave the same for any item.
     */
    override fun bind(data: TicketActionItem.TwoButton) {
        binding.dismissButton.setOnClickListener {
            listener.dismissDialog()
        }
        binding.refreshButton.setOnClickListener {
            listener.refreshTickets()
        }
    }
}
