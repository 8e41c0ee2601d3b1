/*
 * Binds a plain divider row by applying the item's divider style to the divider view, and nothing
 * else.
 */
package app.reviewyourorder.viewholders

import app.ticket.details.TicketDetailItem
import databinding.ListDividerBinding
import base.BaseViewHolder

class DividerViewHolder(
    private val binding: ListDividerBinding
) : BaseViewHolder<TicketDetailItem.DividerItem>(binding.root) {

    override fun bind(data: TicketDetailItem.DividerItem) {
        binding.listDivider.setDividerStyle(data.dividerStyle)
    }
}
