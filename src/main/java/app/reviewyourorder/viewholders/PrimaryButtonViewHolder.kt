/*
 * Binds the primary button row. Its enabled state comes from the item, and a tap passes the item's
 * hiddenButtons value to the checkout listener.
 */
package app.reviewyourorder.viewholders

import app.ticket.details.ReviewOrderItem
import app.ticket.details.TicketCheckoutView
import databinding.PrimaryButtonBinding
import base.BaseViewHolder

class PrimaryButtonViewHolder(
    private val binding: PrimaryButtonBinding,
    private var listener: TicketCheckoutView
) : BaseViewHolder<ReviewOrderItem.PrimaryButtonItem>(binding.root) {

    override fun bind(data: ReviewOrderItem.PrimaryButtonItem) {
        binding.primaryButton.apply {
            setOnClickListener {
                listener.hidePaymentButtons(data.hiddenButtons)
            }
            setButtonEnabled(data.isEnabled)
        }
    }
}
