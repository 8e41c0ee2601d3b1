package app.ticket.details

import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.model.upgrade.UpgradeableFare
import com.selridex.app.provider.model.FareClassType
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AddPromoResponseData
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.RemovePromoResponseData

import payment.PaymentButtonType

/**
 * Most members have empty defaults, so implementers override only what they display; the promo,
 * upgrade, service and fare-option members have no default and must be implemented.
 */
interface TicketCheckoutView {

    fun resetLoadingState() {}

    /** Display the payment button */
    fun showPaymentButtons(paymentButtonType: PaymentButtonType) {}

    /** Display the loading state */
    fun showLoading() {}

    /** Hide the payment button */
    fun hidePaymentButtons(paymentButtonType: PaymentButtonType) {}

    /** Obtain and set tickets */
    fun refreshTickets() {}

    /** Hide the loading state */
    fun hideLoading() {}

    /**
     * The server result is delivered through the callback rather than returned.
     */
    fun applyPromoCode(promoCode: String, promoCodeCallback: (AddPromoResponseData) -> Unit)
    fun setPromoCodeText(promo: String)

    fun showPromoError(message: String)

    fun removePromoCode(promoCode: String, promoCodeCallback: (RemovePromoResponseData) -> Unit)
    fun resetPromoState() {}

    /** A promo code is on the ticket */
    fun showPromoSuccess(promoCode: String)

    fun showUpgradeOptions() {}

    /**
     * The upgrade fares and both services are nullable, so a dialog must cope with any of them
     * being absent.
     */
    fun showUpgradeDialog(
        selectedFareClassType: FareClassType,
        selectedTicketId: String,
        selectedTicketType: TicketType,
        upgradeableFare: UpgradeableFare?,
        upgradedFare: UpgradeableFare?,
        ticketService: TicketService?,
        bulkTicketService: TicketService?
    )
    fun hideUpgradeDialog()

    /** Display an error message */
    fun showErrorDialog(title: String?, message: String?) {}

    fun showTicketAlert(alertTitle: String?, message: String?) {}

    /** Load a URL */
    fun showUrl(url: String) {}

    /** Navigate back */
    fun onBackPressed() {}

    fun showCheckoutMessage(checkoutMessage: String?, reservationFeeCode: Int?) {}

    /** Select a [TicketService]*/
    fun selectService(ticketService: TicketService)
    
    fun showFareOptions(upgradeSelectionData: FareOptionsContainer.UpgradeSelectionData)

    /** Dismiss the dialog */
    fun dismissDialog() {}
}
