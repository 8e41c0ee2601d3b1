/*
 * Binds a fare upgrade offer row on the checkout screen. The label depends on which of the outward
 * and return fares are not NonUpgradableFare, and on the fare class. The first line names the
 * upgrade target, and the second line shows a "from" price with the price in bold. Tapping the row
 * passes the item's fare class, ticket, fares and services to the checkout view's upgrade dialog.
 */
package app.reviewyourorder.viewholders

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.ticket.details.ReviewYourOrderItem
import app.ticket.details.TicketCheckoutView
import databinding.FareUpgradeBinding
import com.selridex.app.model.upgrade.NonUpgradableFare
import com.selridex.app.provider.model.FareClassType
import com.firsttranspennineexpress.R
import base.BaseViewHolder

class FareUpgradeViewHolder(
        private val binding: FareUpgradeBinding,
        private val listener: TicketCheckoutView
) : BaseViewHolder<ReviewYourOrderItem.FareUpgrade>(binding.root) {

    /**
     * Outward values fill the upgradeable fare and the ticket service, and return values fill the
     * upgraded fare and the bulk ticket service.
     */
    private fun onUpgradeClick(data: ReviewYourOrderItem.FareUpgrade, view: View) {
        listener.showUpgradeDialog(
                selectedFareClassType = data.fareClass,
                selectedTicketId = data.ticketId,
                selectedTicketType = data.ticketType,
                upgradeableFare = data.outwardFare,
                upgradedFare = data.returnFare,
                ticketService = data.outwardService,
                bulkTicketService = data.returnService
        )
    }

    /**
     * With a leg name, first class and standard premium get a leg-specific label. Any other class,
     * or a null level, falls through to getFareClassLabel, which also returns null for other
     * classes.
     */
    private fun getLabelText(fareClassType: FareClassType?, level: String?, context: Context): String? = level?.let {
        when (fareClassType) {
            FareClassType.FIRST_CLASS -> context.getString(R.string.ticket_details_change_upgrade_leg_to_first_class_label, level)
            FareClassType.STANDARD_PREMIUM -> context.getString(R.string.ticket_details_change_upgrade_leg_to_standard_premium_label, level)
            else -> null
        }
    } ?: getFareClassLabel(fareClassType, context)

    private fun getUpgradeText(fareClassType: FareClassType?, context: Context): String? {
        return when (fareClassType) {
            FareClassType.FIRST_CLASS -> context.getString(R.string.ticket_details_change_upgrade_to_first_class)
            FareClassType.STANDARD_PREMIUM -> context.getString(R.string.ticket_details_change_upgrade_to_standard_premium)
            else -> null
        }
    }

    private fun getFareClassLabel(fareClassType: FareClassType?, context: Context) = when (fareClassType) {
        FareClassType.FIRST_CLASS -> context.getString(R.string.ticket_details_change_upgrade_to_first_class_label)
        FareClassType.STANDARD_PREMIUM -> context.getString(R.string.ticket_details_change_upgrade_to_standard_premium_label)
        else -> null
    }

    override fun bind(data: ReviewYourOrderItem.FareUpgrade) = with(binding.upgradeItem) {
        val upgradeText: String? = getUpgradeText(data.fareClass, context)
        // If both fares are upgradable, the label is the class label with no leg. If only outward
        // is upgradable, it names the outward leg; if only return, it names the return leg. If
        // neither is, the label is null.
        val labelText: String? = when {
            data.outwardFare !is NonUpgradableFare && data.returnFare !is NonUpgradableFare -> getLabelText(data.fareClass, null, this.context)
            data.outwardFare !is NonUpgradableFare -> getLabelText(data.fareClass, this.context.getString(R.string.outward), this.context)
            data.returnFare !is NonUpgradableFare -> getLabelText(data.fareClass, this.context.getString(R.string.return_trip), this.context)
            else -> null
        }

        // Any class other than FIRST_CLASS, including null, uses the standard premium icon.
        val upgradeIcon = when (data.fareClass) {
            FareClassType.FIRST_CLASS -> R.drawable.ic_first_class_cta
            else -> R.drawable.ic_standard_premium_cta
        }

        setIcon(ContextCompat.getDrawable(context, upgradeIcon), true)
        setLabelText(labelText)
        setLine1Text(upgradeText)
        // The price is wrapped in b tags, so FROM_HTML_MODE_LEGACY renders it bold after the
        // "from" text.
        setLine2Text(HtmlCompat.fromHtml(context.getString(R.string.from_text_label_no_color) + " <b>${data.price}</b>", HtmlCompat.FROM_HTML_MODE_LEGACY))
        setClickListener { onUpgradeClick(data, it) }
    }
}
