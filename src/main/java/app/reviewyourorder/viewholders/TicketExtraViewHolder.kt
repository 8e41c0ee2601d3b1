package app.reviewyourorder.viewholders

import app.ticket.details.ReviewYourOrderItem
import databinding.TicketExtraBinding
import base.BaseViewHolder

class TicketExtraViewHolder(private val binding: TicketExtraBinding) : BaseViewHolder<ReviewYourOrderItem.TicketExtra>(binding.root) {
    override fun bind(data: ReviewYourOrderItem.TicketExtra) {
        // A null extra skips setData, so a recycled view keeps the previous extra's content.
        data.extra?.let { binding.ticketExtraView.setData(it) }
    }
}
