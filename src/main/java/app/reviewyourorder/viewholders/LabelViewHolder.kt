/*
 * Binds a label row that shows the item's text next to a fixed logo icon.
 */
package app.reviewyourorder.viewholders

import androidx.core.content.res.ResourcesCompat
import app.ticket.details.TicketActionItem
import databinding.LabelBinding
import com.firsttranspennineexpress.R
import base.BaseViewHolder

class LabelViewHolder(private val binding: LabelBinding) : BaseViewHolder<TicketActionItem.Label>(binding.root) {

    override fun bind(data: TicketActionItem.Label) {
        with(binding.labelItem) {
            labelText = data.labelText
            // The icon does not depend on the item, so every label row shows the same drawable.
            setIcon(ResourcesCompat.getDrawable(itemView.resources, R.drawable.nectar_logo, null), true)
        }
    }

}
