/*
 * Binds a single primary button that takes its text from the item; tapping it asks the checkout
 * view to reset its promo state.
 */
package app.reviewyourorder.viewholders

import android.view.View
import app.ticket.details.TicketActionItem
import app.ticket.details.TicketCheckoutView
import databinding.ButtonBinding
import base.BaseViewHolder

class ButtonViewHolder(private val binding: ButtonBinding, private var listener: TicketCheckoutView) : BaseViewHolder<TicketActionItem.Button>(binding.root) {
    override fun bind(data: TicketActionItem.Button) {
        with(binding.primaryButton) {
            buttonText = data.buttonText
            setOnClickListener { onButtonClick(it) }
        }
    }

    /**
     * The action is the same for every button item, and the listener is replaced on each bind.
     */
    private fun onButtonClick(view: View) {
        listener.resetPromoState()
    }
}
