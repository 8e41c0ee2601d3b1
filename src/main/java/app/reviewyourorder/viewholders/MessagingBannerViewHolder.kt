/*
 * Binds a messaging banner that shows the item's message and caption.
 */
package app.reviewyourorder.viewholders

import app.ticket.details.TicketDetailItem
import databinding.ExcessBannerBinding
import com.selridex.designcomponents.text.MessagingBanner
import base.BaseViewHolder

class MessagingBannerViewHolder(private val binding: ExcessBannerBinding) : BaseViewHolder<TicketDetailItem.MessagingBanner>(binding.root) {

    /**
     * Set once when the holder is created, since it does not depend on the item; bind only
     * replaces the two texts.
     */
    init {
        binding.messagingBanner.layoutPositioning = MessagingBanner.LayoutPositioning.INSET_WIDTH
    }

    override fun bind(data: TicketDetailItem.MessagingBanner) {
        binding.messagingBanner.apply {
            messageText = data.message
            captionText = data.caption
        }
    }
}
