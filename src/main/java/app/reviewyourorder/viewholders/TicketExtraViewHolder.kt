package app.reviewyourorder.viewholders

import app.ticket.details.ReviewYourOrderItem
import databinding.TicketExtraBinding
import base.BaseViewHolder

class TicketExtraViewHolder(private val binding: TicketExtraBinding) : BaseViewHolder<ReviewYourOrderItem.TicketExtra>(binding.root) {
    override fun bind(data: ReviewYourOrderItem.TicketExtra) {
        // A null extra clears the view, so a recycled view does not keep the previous extra's content.
        binding.ticketExtraView.setData(data.extra ?: "")
    }
}
