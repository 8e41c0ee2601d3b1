/*
 * Binds a payment action row that, when tapped, asks the checkout view to show the item's payment
 * buttons.
 */
package app.reviewyourorder.viewholders

import android.view.View
import app.ticket.details.TicketActionItem
import app.ticket.details.TicketCheckoutView
import databinding.ActionBinding
import base.BaseViewHolder

class PaymentActionViewHolder(private val binding: ActionBinding, private var listener: TicketCheckoutView) : BaseViewHolder<TicketActionItem.Action>(binding.root) {
    override fun bind(data: TicketActionItem.Action) {
        with(binding.actionView) {
            // The listener is rebuilt on each bind so it captures this item's payment buttons; the
            // enabled state also comes from the item.
            setOnClickListener { view -> onItemClick(data, view) }
            isEnabled = data.enabled
        }
    }

    private fun onItemClick(data: TicketActionItem.Action, view: View) {
        listener.showPaymentButtons(data.paymentButtons)
    }

}
