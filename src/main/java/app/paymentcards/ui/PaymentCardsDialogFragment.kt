/*
 * Shows payment cards in a bottom sheet. The selectable and read-only flags shape the list, and an
 * optional purchase request is handed to the presenter. The injected presenter is attached from
 * onResume to onPause and drives the view through PaymentCardsView: card or empty items, a loading
 * overlay, and alerts for saving a card, paying without saving and a failed payment. A tap that
 * records a choice dismisses the sheet, and onDismiss then passes that choice to the listener.
 * Adding a card only hides the sheet. Payment webpages and the end of payment go through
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
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.selridex.app.App
import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse
import databinding.FragmentPaymentCardsDialogBinding
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.selridex.net.models.UserFriendlyException
import com.firsttranspennineexpress.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import app.resource.MyAccountConfigProvider
import app.paymentcards.enroll.EnrollWebpageFactory
import app.paymentcards.di.PaymentCardsModule
import app.tickets.selvodor.SelvoDorController
import app.paymentcards.ui.adapter.PaymentCardChosen
import app.paymentcards.ui.adapter.PaymentCardListItems
import app.paymentcards.ui.adapter.PaymentCardSelection
import app.paymentcards.ui.adapter.PaymentCardSkipped
import app.paymentcards.ui.adapter.PaymentCardsAdapter
import app.paymentcards.ui.adapter.AddNewCardItem
import app.paymentcards.ui.adapter.SaveCardCancelled
import app.ui.dialog.DialogUtils
import app.ui.dialog.showUserFriendlyError
import viewbinding.viewBinding
import browser.BrowserUtils.openUrl

/**
 * Displays a list of the available payments cards.
 */
class PaymentCardsDialogFragment(
        purchaseRequestModel: PurchaseRequestModel? = null,
        isSelectable: Boolean = false,
        isReadOnly: Boolean = false
) : BottomSheetDialogFragment(),
        PaymentCardsView {
    // The constructor's values are kept in the arguments, as PaymentCardsFragment keeps its request, so
    // a picker the system recreates (through the no-argument constructor) has them again.
    init {
        // putParcelable accepts null, so an absent purchase request is stored as null and the
        // getter below returns null for it.
        arguments = Bundle().apply {
            putParcelable(KEY_PURCHASE_REQUEST, purchaseRequestModel)
            putBoolean(KEY_SELECTABLE, isSelectable)
            putBoolean(KEY_READ_ONLY, isReadOnly)
        }
    }

    /**
     * These are read from the arguments on every access rather than cached, so they always reflect
     * the Bundle the fragment currently holds. With no arguments at all, the request is null and
     * both flags are false.
     */
    private val purchaseRequestModel get() = arguments?.getParcelable<PurchaseRequestModel>(KEY_PURCHASE_REQUEST)
    private val isSelectable get() = arguments?.getBoolean(KEY_SELECTABLE) ?: false
    private val isReadOnly get() = arguments?.getBoolean(KEY_READ_ONLY) ?: false

    /**
     * onDismiss calls at most one of these per dismissal, matching the three kinds of choice a tap
     * can record.
     */
    interface PaymentCardSelectionListener {
        fun onSaveCardCancelled()
        fun onPaymentCardSkipped()
        fun onPaymentCardSelected(paymentCard: PaymentCardModel)
    }

    private val binding: FragmentPaymentCardsDialogBinding by viewBinding(
            factory = FragmentPaymentCardsDialogBinding::bind
    )

    /**
     * The choice made by the last adapter tap. onDismiss reads it to pick the listener callback;
     * null, which a tap on AddNewCardItem sets, means no callback fires.
     */
    private var selectedAction: PaymentCardSelection? = null
    /**
     * Set through setListener, or taken from the parent fragment in onCreate if it is still null
     * at that point.
     */
    private var listener: PaymentCardSelectionListener? = null
    /**
     * The alert most recently opened by one of the show…Dialog methods, kept so onStop can close
     * it. Each new alert replaces the reference, and it becomes null if there was no context.
     */
    private var alertDialog: AlertDialog? = null

    // region Dependencies

    private fun injectDependencies() {
        // Builds a subcomponent with PaymentCardsModule bound to this fragment as the view, then
        // fills the @Inject fields below. It runs in onCreate, so those fields must not be used
        // before then.
        App.getInstance().getAppComponent().plus(PaymentCardsModule(this)).inject(this)
    }

    @Inject
    lateinit  var presenter: PaymentCardsPresenter
    @Inject
    lateinit var paymentCardsAdapter: PaymentCardsAdapter
    @Inject
    lateinit var selvoDorController: SelvoDorController
    @Inject
    lateinit var myAccountConfigProvider: MyAccountConfigProvider

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated picker reports to the caller that shows it, its parent.
        if (listener == null) listener = parentFragment as? PaymentCardSelectionListener
        // Injection has to finish before onViewCreated, which uses both the presenter and the
        // adapter.
        injectDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework attaches the returned root to the
        // container itself.
        return FragmentPaymentCardsDialogBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The initial state is loaded first, and the purchase request is set only when one was
        // passed in; the cards themselves load in onResume.
        presenter.loadInitialState()
        purchaseRequestModel?.let { presenter.setPurchaseRequest(it) }

        setHasOptionsMenu(true)

        // Three item kinds record the choice and dismiss, leaving onDismiss to notify the
        // listener. Adding a card clears any recorded choice and only hides the sheet. Hiding
        // keeps the fragment alive and does not trigger onDismiss.
        paymentCardsAdapter.setOnItemClickListener {
            when (it) {
                is SaveCardCancelled -> {
                    setSelectedAction(it)
                    dismiss()
                }
                is PaymentCardSkipped -> {
                    setSelectedAction(it)
                    dismiss()
                }
                is PaymentCardChosen -> {
                    setSelectedAction(it)
                    dismiss()
                }
                is AddNewCardItem -> {
                    setSelectedAction(null)
                    dialog?.hide()
                    presenter.addNewCard()
                }
            }
        }

        with(binding.paymentCardList) {
            layoutManager = LinearLayoutManager(context)
            adapter = paymentCardsAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached only between onResume and onPause, so its calls reach this
        // view only during that window. Refreshing and loading the cards repeat on every resume.
        presenter.attachView(this)
        presenter.refresh()
        presenter.loadPaymentCards()
    }

    override fun onPause() {
        // The presenter is detached before super so it stops calling into the view before the
        // fragment pauses.
        presenter.detachView()
        super.onPause()
    }

    override fun onStop() {
        // An alert still showing when the fragment stops is closed here. The reference is kept,
        // and the isShowing check makes a later stop do nothing.
        alertDialog?.let { if (it.isShowing) it.dismiss() }
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Remove action bar items
        menu.clear()
    }

    //endregion

    //region PaymentCardsView

    override fun showPaymentCards(paymentCards: List<PaymentCardModel>) {
        // Both flags shape the items built for the sheet. The list is converted because the
        // adapter takes an array.
        val items = PaymentCardListItems.createDialogItems(paymentCards, isSelectable, isReadOnly)
        paymentCardsAdapter.setItems(items.toTypedArray())
    }

    override fun showEmptyState() {
        val items = PaymentCardListItems.createEmptyItems()
        paymentCardsAdapter.setItems(items.toTypedArray())
    }

    override fun setLoading(isLoading: Boolean) {
        // The overlay and the list are never shown together: loading true shows the overlay and
        // hides the list, and false does the reverse.
        binding.progressOverlay.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.paymentCardList.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    /**
     * With no context, because the fragment is detached, no alert is shown and alertDialog becomes
     * null. Cancelling is turned off, so the user must press a button to leave the alert.
     */
    override fun showSaveCardDialog() {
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
     * This alert has only the positive button, which is therefore the only way out of it.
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
        // The sheet is dismissed first, so onDismiss still reports any recorded choice to the
        // listener as well.
        dismiss()
        // The payment is confirmed: the host of the flow ends it, as after a payment on the full screen.
        selvoDorController.onPaymentConfirmed()
    }

    override fun openEnrollWebpage(
            purchaseRequestModel: PurchaseRequestModel,
            agreement: EnrollPaymentCardResponse.EnrollAgreement?,
            isSaved: Boolean
    ) {
        // The page is built from the purchase request, the agreement (which may be null) and the
        // save flag. The sheet is then hidden rather than dismissed, so no listener callback fires
        // while the page is open.
        selvoDorController.showWebpage(
                EnrollWebpageFactory.create(
                        agreement = agreement,
                        purchaseRequestModel = purchaseRequestModel,
                        isSaved = isSaved,
                        title = getString(R.string.payment_webpage_title)
                )
        )
        dialog?.hide()
    }

    override fun showErrorDialog(
            exception: UserFriendlyException,
            title: String?,
            message: String?,
            positiveButtonClicked: (() -> Unit)?,
            negativeButtonClicked: (() -> Unit)?
    ) {
        // Delegates to a shared helper, passing the optional title, message and button callbacks
        // through unchanged.
        showUserFriendlyError(this, exception, title, message, positiveButtonClicked, negativeButtonClicked)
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

    fun setListener(listener: PaymentCardSelectionListener?) {
        // A listener set before onCreate stops the parent lookup from running, and one set later
        // replaces whatever was found. Passing null stops all callbacks.
        this.listener = listener
    }

    private fun setSelectedAction(selectedAction: PaymentCardSelection?) {
        this.selectedAction = selectedAction
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // For example, tapping a card stores PaymentCardChosen and dismiss() leads here, so the
        // listener receives onPaymentCardSelected with that card. A null action, or any other
        // kind, fires nothing.
        when (val action = selectedAction) {
            is SaveCardCancelled -> listener?.onSaveCardCancelled()
            is PaymentCardSkipped -> listener?.onPaymentCardSkipped()
            is PaymentCardChosen -> listener?.onPaymentCardSelected(action.paymentCard)
        }
    }

    private companion object {
        /**
         * This has the same value as the request key in PaymentCardsFragment.
         */
        const val KEY_PURCHASE_REQUEST = "purchase_request_model"
        const val KEY_SELECTABLE = "is_selectable"
        const val KEY_READ_ONLY = "is_read_only"
    }
}
