/*
 * Shows the collection reference card only when the item has a non-empty reference.
 */
package app.reviewyourorder.viewholders

import android.view.View
import app.ticket.details.TicketDetailItem
import databinding.CollectionReferenceViewBinding
import base.BaseViewHolder

class ReferenceViewHolder(private val binding: CollectionReferenceViewBinding) : BaseViewHolder<TicketDetailItem.Reference>(binding.root) {

    override fun bind(data: TicketDetailItem.Reference) {
        with(binding.referenceCard) {
            // Null and empty references both hide the card with GONE, so it takes no space. Every
            // branch sets visibility, so a recycled view never keeps the previous state.
            data.reference?.let {
                if (it.isNotEmpty()) {
                    setReference(it)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            } ?: run {
                visibility = View.GONE
            }
        }
    }
}
