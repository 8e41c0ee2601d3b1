/*
 * Shows payment cards as a full screen for a purchase request, which newInstance stores in the
 * arguments. Like the bottom-sheet version, it injects a presenter bound to this view and attaches
 * it from onResume to onPause. It shows card or empty items, a loading flipper, and the save,
 * pay-without-saving and failed-payment alerts. Here list taps go straight to the presenter
 * instead of closing the screen. The title, payment webpages and the end of payment go through
 * SelvoDorController.
 */
package app.paymentcards.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.selridex.app.App
import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse
import databinding.FragmentPaymentCardsBinding
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.firsttranspennineexpress.R
import javax.inject.Inject
import base.BaseFragment
import app.resource.MyAccountConfigProvider
import app.paymentcards.enroll.EnrollWebpageFactory
import app.paymentcards.di.PaymentCardsModule
import app.tickets.selvodor.SelvoDorController
import app.paymentcards.ui.adapter.AddNewCardItem
import app.paymentcards.ui.adapter.ManageCardsItem
import app.paymentcards.ui.adapter.PaymentCardItem
import app.paymentcards.ui.adapter.PaymentCardListItems
import app.paymentcards.ui.adapter.PaymentCardsAdapter
import app.ui.dialog.DialogUtils
import viewbinding.viewBinding
import browser.BrowserUtils.openUrl

class PaymentCardsFragment : BaseFragment(), PaymentCardsView {
    private val binding: FragmentPaymentCardsBinding by viewBinding(
        factory = FragmentPaymentCardsBinding::bind
    )

    //region Dependencies

    override fun injectDependencies() {
        // PaymentCardsModule receives this fragment as the view, and the @Inject fields below are
        // usable only after this runs.
        App.getInstance().getAppComponent().plus(PaymentCardsModule(this)).inject(this)
    }

    @Inject
    lateinit var presenter: PaymentCardsPresenter
    @Inject
    lateinit var paymentCardsAdapter: PaymentCardsAdapter
    @Inject
    lateinit var selvoDorController: SelvoDorController
    @Inject
    lateinit var myAccountConfigProvider: MyAccountConfigProvider

    //endregion

    //region Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework attaches the returned root to the
        // container itself.
        return FragmentPaymentCardsBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment created without newInstance has no request, and the presenter is never given
        // one. The request is set when the view is created, before onResume loads the cards.
        arguments?.getParcelable<PurchaseRequestModel>(KEY_PURCHASE_REQUEST)?.let {
            presenter.setPurchaseRequest(it)
        }

        selvoDorController.setTitle(getString(R.string.payment_cards_title))
        setHasOptionsMenu(true)

        // Each tap is forwarded to the presenter as it is, and the screen stays open. Item kinds
        // not listed here are ignored.
        paymentCardsAdapter.setOnItemClickListener {
            when (it) {
                is PaymentCardItem -> presenter.selectPaymentCard(it.paymentCard)
                is AddNewCardItem -> presenter.addNewCard()
                is ManageCardsItem -> presenter.manageCards()
            }
        }

        with(binding.paymentCardList) {
            layoutManager = LinearLayoutManager(context)
            adapter = paymentCardsAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached only while the fragment is resumed. Refreshing and loading the
        // cards repeat on every resume.
        presenter.attachView(this)
        presenter.refresh()
        presenter.loadPaymentCards()
    }

    override fun onPause() {
        // The presenter is detached before super so it stops calling into the view first.
        presenter.detachView()
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Remove action bar items
        menu.clear()
    }

    //endregion

    //region PaymentCardsView
    
    override fun showPaymentCards(paymentCards: List<PaymentCardModel>) {
        // Uses createItems with no selectable or read-only flags, unlike the bottom sheet.
        val items = PaymentCardListItems.createItems(paymentCards)
        paymentCardsAdapter.setItems(items.toTypedArray())
    }

    override fun showEmptyState() {
        val items = PaymentCardListItems.createEmptyItems()
        paymentCardsAdapter.setItems(items.toTypedArray())
    }

    override fun setLoading(isLoading: Boolean) {
        // The flipper shows child 0 while loading and child 1 otherwise, so the layout's child
        // order must match.
        binding.flipper.displayedChild = if (isLoading) 0 else 1
    }

    override fun showSaveCardDialog() {
        // With no context, no alert is shown and alertDialog becomes null. Cancelling is turned
        // off, so a button must be pressed to leave the alert.
        alertDialog = context?.let { context ->
            DialogUtils.createBuilder(context)
                .setTitle(R.string.payment_cards_save_card_dialog_title)
                .setMessage(R.string.payment_cards_save_card_dialog_message)
                .setPositiveButton(R.string.payment_cards_save_card_dialog_positive_button) { _, _ -> onSaveCardConfirmed() }
                .setNegativeButton(R.string.payment_cards_save_card_dialog_negative_button) { dialogInterface, _ -> onSaveCardDeclined(dialogInterface) }
                .setCancelable(false)
                .show()
        }
    }

    override fun showPayWithoutSavingDialog() {
        alertDialog = context?.let { context ->
            DialogUtils.createBuilder(context)
                .setTitle(R.string.payment_cards_pay_without_saving_dialog_title)
                .setMessage(R.string.payment_cards_pay_without_saving_dialog_message)
                .setPositiveButton(R.string.payment_cards_pay_without_saving_dialog_positive_button) { _, _ -> onPayWithoutSavingConfirmed() }
                .setNegativeButton(R.string.payment_cards_pay_without_saving_dialog_negative_button) { dialogInterface, _ -> onPayWithoutSavingCancelled(dialogInterface) }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * The single positive button is the only way out of this alert.
     */
    override fun showPaymentFailedDialog() {
        alertDialog = context?.let { context ->
            DialogUtils.createBuilder(context)
                .setTitle(R.string.payment_cards_payment_failed_dialog_title)
                .setMessage(R.string.payment_cards_payment_failed_dialog_message)
                .setPositiveButton(R.string.payment_cards_payment_failed_positive_button) { dialogInterface, _ -> onPaymentFailedDismissed(dialogInterface) }
                .setCancelable(false)
                .show()
        }
    }

    override fun closeScreen() {
        // The payment is confirmed: the host of the flow ends it.
        selvoDorController.onPaymentConfirmed()
    }

    override fun openEnrollWebpage(
        purchaseRequestModel: PurchaseRequestModel,
        agreement: EnrollPaymentCardResponse.EnrollAgreement?,
        isSaved: Boolean
    ) {
        // The agreement may be null. This screen stays in place while the page opens.
        selvoDorController.showWebpage(
            EnrollWebpageFactory.create(
                agreement = agreement,
                purchaseRequestModel = purchaseRequestModel,
                isSaved = isSaved,
                title = getString(R.string.payment_webpage_title)
            )
        )
    }

    override fun openPaymentCardsHelp() {
        // If no help URL is configured, nothing opens.
        myAccountConfigProvider.helpUrl()?.let {
            openUrl(this, it)
        }
    }

    // endregion

    //region Dialog Actions

    private fun onSaveCardConfirmed() {
        // Only the presenter is called here, because an AlertDialog closes itself after a button
        // click.
        presenter.saveCardAndPay()
    }

    private fun onSaveCardDeclined(dialog: DialogInterface) {
        // Declining the save still goes on to payWithoutSaving, and the alert is then closed
        // explicitly.
        presenter.payWithoutSaving()
        dialog.dismiss()
    }

    private fun onPayWithoutSavingConfirmed() {
        presenter.payWithoutSaving()
    }

    private fun onPayWithoutSavingCancelled(dialog: DialogInterface) {
        // This only closes the alert; the presenter is not told.
        dialog.dismiss()
    }

    private fun onPaymentFailedDismissed(dialog: DialogInterface) {
        dialog.dismiss()
    }

    //endregion

    companion object PaymentCardsFactory {
        /**
         * The request is kept in the arguments, which are retained when the fragment is recreated,
         * and it is read back in onViewCreated.
         */
        fun newInstance(purchaseRequestModel: PurchaseRequestModel): PaymentCardsFragment {
            return PaymentCardsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_PURCHASE_REQUEST, purchaseRequestModel)
                }
            }
        }

        /**
         * This has the same value as the request key in PaymentCardsDialogFragment.
         */
        private const val KEY_PURCHASE_REQUEST = "purchase_request_model"
    }
}
