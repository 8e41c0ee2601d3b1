package app.paymentcards.ui

import app.api.TransportApi
import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.ConfirmPaymentCardRequest
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import com.selridex.net.models.UserFriendlyException
import com.selridex.net.models.failuresToException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The signed-in customer's saved cards for a purchase: lists them, pays with the one picked, and adds a new
 * card through the card provider's page (an enrolment agreement), confirming that payment once the customer
 * is back from the page.
 */
class PaymentCardsPresenter(private val api: TransportApi) {
    private var view: PaymentCardsView? = null
    private var purchaseRequest: PurchaseRequestModel? = null
    private var paymentCards: List<PaymentCardModel> = emptyList()
    /** Known once a load succeeded. */
    private var maxPaymentCards: Int? = null
    /** The agreement whose page is open, and whether its card is to be saved. */
    private var pendingEnrolment: Pair<EnrollPaymentCardResponse.EnrollAgreement, Boolean>? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: PaymentCardsView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun setPurchaseRequest(purchaseRequest: PurchaseRequestModel) {
        this.purchaseRequest = purchaseRequest
    }

    /** Starts afresh: no cards known and no enrolment under way. */
    fun loadInitialState() {
        paymentCards = emptyList()
        pendingEnrolment = null
    }

    /** Back from the card provider's page: the payment with the card entered there is confirmed. */
    fun refresh() {
        val (agreement, isSaved) = pendingEnrolment ?: return
        pendingEnrolment = null
        val request = purchaseRequest ?: return
        confirm(ConfirmPaymentCardRequest(null, agreement.reference, isSaved, request.basketId, request.amount))
    }

    fun loadPaymentCards() {
        view?.setLoading(true)
        call(api.paymentCards, { response ->
            paymentCards = response.paymentCards.orEmpty()
            maxPaymentCards = response.maxPaymentCards
            view?.setLoading(false)
            if (paymentCards.isEmpty()) view?.showEmptyState() else view?.showPaymentCards(paymentCards)
        }, { error ->
            view?.setLoading(false)
            view?.showEmptyState()
            view?.showErrorDialog(error as? UserFriendlyException ?: UserFriendlyException(null), null, null, null, null)
        })
    }

    fun selectPaymentCard(paymentCard: PaymentCardModel) {
        val request = purchaseRequest ?: return
        confirm(ConfirmPaymentCardRequest(paymentCard.id, null, false, request.basketId, request.amount))
    }

    /** A new card may be saved while the customer has fewer than the most cards allowed (or no load told the most). */
    fun addNewCard() {
        if (paymentCards.size < (maxPaymentCards ?: Int.MAX_VALUE)) view?.showSaveCardDialog() else view?.showPayWithoutSavingDialog()
    }

    fun saveCardAndPay() = enrol(true)

    fun payWithoutSaving() = enrol(false)

    fun manageCards() {
        view?.openPaymentCardsHelp()
    }

    private fun enrol(isSaved: Boolean) {
        val request = purchaseRequest ?: return
        call(api.enrollPaymentCard(), { response ->
            pendingEnrolment = response.agreement?.let { it to isSaved }
            view?.openEnrollWebpage(request, response.agreement, isSaved)
        }, { view?.showPaymentFailedDialog() })
    }

    private fun confirm(request: ConfirmPaymentCardRequest) {
        call(api.confirmPaymentCard(request), { response ->
            if (response.paid) view?.closeScreen() else view?.showPaymentFailedDialog()
        }, { view?.showPaymentFailedDialog() })
    }

    private fun <T> call(single: Single<retrofit2.Response<T>>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        disposables.add(single.failuresToException().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess, onError))
    }
}
