/*
 * Binds a banner row by resolving the item's string resource against the view's context and
 * showing it as the banner message.
 */
package app.reviewyourorder.viewholders

import app.ticket.details.TicketDetailItem
import databinding.MessageBannerBinding
import base.BaseViewHolder

class MessageBannerViewHolder(
    private val binding: MessageBannerBinding
) : BaseViewHolder<TicketDetailItem.MessageBannerItem>(binding.root) {

    override fun bind(data: TicketDetailItem.MessageBannerItem) {
        binding.messagingBanner.setMessageText(itemView.context.getString(data.messageRes))
    }
}
