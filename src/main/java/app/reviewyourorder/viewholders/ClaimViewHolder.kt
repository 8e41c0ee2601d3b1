/*
 * Binds a claim row whose content depends on the claim type: creating a claim opens the claim URL,
 * while the two view-claims types open a ticket alert for the booking. Clicks are routed to the
 * checkout view. The label is set and the second line cleared before the type-specific text, end
 * icon and click listener are applied.
 */
package app.reviewyourorder.viewholders

import android.view.View
import app.ticket.details.TicketCheckoutView
import app.ticket.details.TicketDetailItem
import providers.ResourceProvider
import databinding.ClaimBinding
import com.selridex.designcomponents.listview.ListItemSmallView
import com.firsttranspennineexpress.R
import claims.ClaimType
import base.BaseViewHolder

class ClaimViewHolder(
        private val binding: ClaimBinding,
        private val listener: TicketCheckoutView,
        private val resourceProvider: ResourceProvider
) : BaseViewHolder<TicketDetailItem.Claim>(binding.root) {

    /**
     * The label is set for every type. Line 2 is cleared first; other types set nothing else, so line 1,
     * action end and click listener stay as they were last bound.
     */
    override fun bind(data: TicketDetailItem.Claim) {
        binding.claimItem.setLabelText(resourceProvider.getString(R.string.ticket_details_dr_label))
        binding.claimItem.setLine2Text(null)
        when (data.claim.type) {
            ClaimType.CREATE_CLAIM -> bindCreateClaim(data)
            ClaimType.VIEW_CLAIMS -> bindViewClaims(data)
            ClaimType.VIEW_CLAIMS_ADR -> bindAdrClaim(data)
            else -> Unit
        }
    }

    /**
     * In-app claims show a chevron and other claims an external-link icon; both open the claim URL
     * through the checkout view's showUrl.
     */
    private fun bindCreateClaim(data: TicketDetailItem.Claim) = with(binding.claimItem) {
        setLine1Text(resourceProvider.getString(R.string.ticket_details_dr_create_claim))
        val actionEnd = if (data.isInApp) {
            ListItemSmallView.ActionEnd.CHEVRON
        } else {
            ListItemSmallView.ActionEnd.EXTERNAL_LINK
        }
        setActionEnd(actionEnd)
        setDefaultClickListener(data.claim.claimUrl)
    }

    private fun bindViewClaims(data: TicketDetailItem.Claim) = with(binding.claimItem) {
        setActionEnd(ListItemSmallView.ActionEnd.CHEVRON)
        setLine1Text(getViewClaimsText(data.itso))
        setViewClaimsClick(data.claim.bookingRef, data.ticketId)
    }

    private fun bindAdrClaim(data: TicketDetailItem.Claim) = with(binding.claimItem) {
        setActionEnd(ListItemSmallView.ActionEnd.CHEVRON)
        setLine1Text(resourceProvider.getString(R.string.ticket_details_dr_view_claims_adr))
        setLine2Color(R.color.contentActionPrimary)
        setLine2Text(resourceProvider.getString(R.string.ticket_details_dr_action_submit))
        setViewClaimsClick(data.claim.bookingRef, data.ticketId)
    }

    /**
     * A non-empty itso is inserted into the formatted string, so "ABC" uses the itso template,
     * while null or "" falls back to the plain view-claims text.
     */
    private fun getViewClaimsText(itso: String?) = itso?.takeIf(String::isNotEmpty)?.let {
        resourceProvider.getFormattedString(R.string.ticket_details_dr_view_claims_itso, it)
    } ?: resourceProvider.getString(R.string.ticket_details_dr_view_claims)

    private fun setDefaultClickListener(claimUrl: String) {
        binding.claimItem.setClickListener { view ->
            onCreateClaimClick(claimUrl, view)
        }
    }

    private fun onCreateClaimClick(claimUrl: String, view: View) {
        listener.showUrl(claimUrl)
    }

    /**
     * Watch the argument order: this takes bookingRef then ticketId, but the click passes ticketId
     * first to onViewClaimsClick and on to showTicketAlert.
     */
    private fun setViewClaimsClick(bookingRef: String, ticketId: String) {
        binding.claimItem.setClickListener {
            onViewClaimsClick(ticketId, bookingRef, it)
        }
    }

    private fun onViewClaimsClick(ticketId: String, bookingRef: String, view: View) {
        listener.showTicketAlert(ticketId, bookingRef)
    }
}
