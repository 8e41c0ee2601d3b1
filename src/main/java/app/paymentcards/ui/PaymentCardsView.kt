/*
 * What PaymentCardsPresenter asks of its screen: the card list or empty state, a loading flag, the
 * save-card, pay-without-saving and failure dialogs, closing after a paid confirmation, and
 * opening the enrolment and help pages.
 */
package app.paymentcards.ui

import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import com.selridex.net.models.UserFriendlyException

interface PaymentCardsView {
    fun showPaymentCards(paymentCards: List<PaymentCardModel>)
    fun showEmptyState()
    fun setLoading(isLoading: Boolean)
    fun showSaveCardDialog()
    fun showPayWithoutSavingDialog()
    fun showPaymentFailedDialog()
    fun closeScreen()
    /**
     * The agreement is null when the enrol response had none; the presenter then keeps no pending
     * enrolment, so its refresh confirms nothing.
     */
    fun openEnrollWebpage(purchaseRequestModel: PurchaseRequestModel, agreement: EnrollPaymentCardResponse.EnrollAgreement?, isSaved: Boolean)
    /**
     * The presenter passes null for the title, message and both button callbacks.
     */
    fun showErrorDialog(exception: UserFriendlyException, title: String?, message: String?,
                        positiveButtonClicked: (() -> Unit)?, negativeButtonClicked: (() -> Unit)?)
    fun openPaymentCardsHelp()
}
