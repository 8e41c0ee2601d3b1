/*
 * Binds a single-line row by setting the item's text as the list item's first line, and binds
 * nothing else.
 */
package app.reviewyourorder.viewholders

import app.ticket.details.TicketItem
import databinding.BikeReservationBinding
import base.BaseViewHolder

class SingleLineViewHolder(
    private val binding: BikeReservationBinding
) : BaseViewHolder<TicketItem.SingleLineItem>(binding.root) {

    override fun bind(data: TicketItem.SingleLineItem) {
        binding.listItemView.setLine1Text(data.text)
    }
}
