/*
 * Binds an upgrade promotion banner for a ticket. The fare class picks the title, end icon and
 * background, and the action text shows a from-label with the price in bold. A tap sends the
 * ticket, both fares and both services to the listener's upgrade dialog.
 */
package app.reviewyourorder.viewholders

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.ticket.details.TicketCheckoutView
import app.ticket.details.TicketDetailItem
import databinding.TicketSelectionBannerBinding
import com.selridex.app.provider.model.FareClassType
import com.firsttranspennineexpress.R
import base.BaseViewHolder

class PromoBannerViewHolder(
    private val binding: TicketSelectionBannerBinding,
    private val listener: TicketCheckoutView,
) : BaseViewHolder<TicketDetailItem.PromoBannerItem>(binding.root) {

    override fun bind(data: TicketDetailItem.PromoBannerItem) {
        with(binding.promoBanner) {
            // Only standard premium and first class set the title, icon and background. Any other
            // fare class leaves what the view already shows, while the action text and the tap
            // below still apply.
            when (data.fareClass) {
                FareClassType.STANDARD_PREMIUM -> {
                    setTitleText(itemView.context.getString(R.string.ticket_details_change_upgrade_to_standard_premium_label))
                    setIconEnd(ContextCompat.getDrawable(itemView.context, R.drawable.ic_standard_premium))
                    setBackgroundResource(R.drawable.bg_standard_premium_upgrade)
                }
                FareClassType.FIRST_CLASS -> {
                    setTitleText(itemView.context.getString(R.string.ticket_details_change_upgrade_to_first_class_label))
                    setIconEnd(ContextCompat.getDrawable(itemView.context, R.drawable.ic_first_class))
                    setBackgroundResource(R.drawable.bg_first_class_upgrade)
                }
                else -> {}
            }
            setDismissible(false)
            // The label and price are joined into one HTML string and parsed in legacy mode, so
            // the b tags render only the price in bold.
            setActionText(HtmlCompat.fromHtml(
                itemView.context.getString(R.string.from_text_label_no_color) + " <b>" + data.price + "</b>",
                HtmlCompat.FROM_HTML_MODE_LEGACY))
            setOnClickListener {
                listener.showUpgradeDialog(data.fareClass, data.ticketId,
                    data.ticketType, data.currentFare, data.upgradeFare,
                    data.ticketService, data.upgradeService)
            }
        }
    }
}
