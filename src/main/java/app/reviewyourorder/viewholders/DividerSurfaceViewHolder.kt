/*
 * Binds a surface divider row by passing the item's divider style to the divider view. No listener
 * or other state is involved.
 */
package app.reviewyourorder.viewholders

import app.ticket.details.TicketDetailItem
import databinding.ListDividerSurfaceBinding
import base.BaseViewHolder

class DividerSurfaceViewHolder(
    private val binding: ListDividerSurfaceBinding
) : BaseViewHolder<TicketDetailItem.DividerSurfaceItem>(binding.root) {

    override fun bind(data: TicketDetailItem.DividerSurfaceItem) {
        binding.listDividerSurface.setDividerStyle(data.dividerStyle)
    }
}
