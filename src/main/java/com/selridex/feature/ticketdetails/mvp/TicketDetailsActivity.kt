/*
 * Shows one ticket's details, taking its id from the last path segment of the opening link. The
 * details appear as a list of rows plus text views, with one dialog open at a time. The screen
 * object loads the ticket and reports progress, empty, details or error through the
 * TicketDetailsView callbacks, which hand on to the presenter. The presenter calls back through
 * TicketsView to show text, titles and dialogs, and the rows' own requests arrive through
 * TicketCheckoutView. Promo changes go through the screen object; a successful add or any remove
 * reloads the ticket.
 */
package com.selridex.feature.ticketdetails.mvp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import config.ScreenState
import app.ticket.details.FareOptionsContainer
import app.ticket.details.TicketCheckoutView
import app.ticket.details.TicketDetailItem
import app.ticket.details.TicketDetailsAdapter
import app.ticketdetails.TicketActionsView
import app.ticketdetails.TicketDetailsScreen
import app.ticketdetails.TicketDetailsView
import app.ticketdetails.TicketsView
import com.firsttranspennineexpress.R
import com.selridex.app.App
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.OriginalSearch
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.model.upgrade.UpgradeableFare
import com.selridex.app.provider.model.FareClassType
import com.selridex.deeplink.DeepLinkHandlerActivity
import com.selridex.feature.refunds.models.PostSalesOptionsData
import com.selridex.internalurlwebview.controller.InternalUrlWebViewActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AddPromoResponseData
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.RemovePromoResponseData
import payment.PaymentButtonType
import providers.FlavourProvider
import providers.ResourceProvider
import railcard.RailcardPresenter
import ticketactions.TicketAction
import ticketheader.TicketHeader

/**
 * One ticket's details (opened by the link selridex://ticket/<id>): its rows, and the dialogs and
 * pages the rows ask for. The screen object loads the ticket; the presenter says what to show.
 */
class TicketDetailsActivity : AppCompatActivity(), TicketCheckoutView, TicketsView, TicketDetailsView {
    /**
     * These are public fields assigned from outside the class. presenter and resourceProvider must
     * be set by the time onCreate builds the adapter, since the !! there would throw.
     */
    @JvmField var flavourProvider: FlavourProvider? = null
    @JvmField var presenter: TicketActionsView? = null
    @JvmField var railcardPresenter: RailcardPresenter? = null
    @JvmField var resourceProvider: ResourceProvider? = null

    private lateinit var screen: TicketDetailsScreen
    private lateinit var adapter: TicketDetailsAdapter
    private var dialog: AlertDialog? = null
    /**
     * The id is read on first use and then cached: a link ending in /ticket/AB12 gives "AB12", and
     * an intent without data gives an empty string.
     */
    private val ticketId by lazy { intent.data?.lastPathSegment.orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and the content view, or the inflated
        // views would not use it.
        setTheme(R.style.TicketDetailsTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_details)
        screen = App.getInstance().appComponent().ticketDetailsScreen(this)
        adapter = TicketDetailsAdapter(listener = this, resourceProvider = resourceProvider!!)
        findViewById<RecyclerView>(R.id.ticket_rows).let { it.layoutManager = LinearLayoutManager(this); it.adapter = adapter }
        presenter!!.setView(this)
        findViewById<View>(R.id.apply_promo).setOnClickListener {
            // The typed code is trimmed, so "  SAVE10 " is sent as "SAVE10". A result that carries
            // an error opens the error dialog; any other result opens the success dialog.
            applyPromoCode(findViewById<EditText>(R.id.promo_input).text.toString().trim()) { result ->
                if (result.error != null) showPromoError(result.error) else showPromoSuccess(result.promoCode.orEmpty())
            }
        }
        // Loading comes last because the screen's callbacks use the presenter and adapter, both
        // set up above.
        screen.load(ticketId)
    }

    private fun dialog(title: CharSequence?, message: CharSequence?) {
        // Closing the previous dialog first keeps at most one open; the OK button has no listener,
        // so it only closes the dialog.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    private fun text(id: Int, value: CharSequence?) = findViewById<TextView>(id).let {
        it.text = value
        // Null or empty text hides the view, so passing null clears it.
        it.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    // TicketDetailsView: what the screen object reports
    override fun showProgress(state: ScreenState.State) = presenter!!.showProgress()
    override fun showEmpty(state: ScreenState.State) {
        presenter!!.hideProgress()
        // Progress is hidden before the empty text appears; that text names the requested ticket
        // id.
        setEmpty(true)
    }
    override fun showDetails(state: ScreenState.State) {
        presenter!!.hideProgress()
        presenter!!.showTicket(screen.ticket)
    }
    override fun showResult(state: ScreenState.State, result: ScreenState.Result) {
        adapter.updateDataSet(screen.rows)
        // The retry label is passed only for a retryable result; otherwise null goes in its place.
        presenter!!.showError(getString(R.string.ticket_details_error), if (result.retryable) R.string.ticket_details_refresh else null)
    }

    // TicketsView: what the presenter shows
    override fun setLoading(loading: Boolean) {
        findViewById<ProgressBar>(R.id.progress).visibility = if (loading) View.VISIBLE else View.GONE
    }
    override fun setRefreshing(refreshing: Boolean) {
        // Only a request to start refreshing does anything, and it reloads the ticket; false is
        // ignored.
        if (refreshing) screen.load(ticketId)
    }
    override fun setEmpty(empty: Boolean) = text(R.id.empty_text, if (empty) getString(R.string.ticket_details_empty, ticketId) else null)
    override fun showService(service: TicketService) = text(R.id.service_text, service.toString())
    /**
     * A null or empty reference maps to null, which hides the header.
     */
    override fun showHeader(header: TicketHeader) = text(R.id.header_text, header.reference?.takeIf { it.isNotEmpty() }?.let { getString(R.string.ticket_details_reference, it) })
    override fun showTitle(title: String?) = setTitle(title)
    /**
     * The position is not used.
     */
    override fun showTicketAt(ticket: UnifiedTicket, position: Int) = showTicket(ticket)
    override fun showTickets(list: List<FareOptionsContainer>?, originalSearch: OriginalSearch?) = Unit
    override fun showTicket(ticket: UnifiedTicket) {
        text(R.id.error_text, null)
        // The rows come from the screen object, not from the ticket passed in; the error text is
        // cleared first.
        adapter.updateDataSet(screen.rows)
    }
    override fun showConfirmation(title: String?, s: String?, ok: String?) = dialog(title, s)
    override fun showMessage(title: String?, message: String?) = text(R.id.error_text, message)
    /**
     * Uses request code 0, with this activity's current title shown above the page.
     */
    override fun showUrl(url: String) = InternalUrlWebViewActivity.startForResult(this, 0, url, title.toString())
    override fun showRefundOptions(search: PostSalesOptionsData?, reference: String?, type: String?, fareContainer: Int?) = dialog(reference, search.toString())
    override fun showTicketAction(action: TicketAction, ticket: UnifiedTicket?) = showUrl(action.url)
    override fun hideTicketAction() { dialog?.dismiss() }
    /**
     * FIRST_CLASS picks the first-class label and any other class the standard premium one. The
     * message lists the non-null arguments one per line, so a reference and type alone give two
     * lines.
     */
    override fun showUpgradeOptions(fareClassType: FareClassType, ticketReference: String?, ticketType: TicketType?, inbound: UpgradeableFare?,
                                    outbound: UpgradeableFare?, outwardService: TicketService?, returnService: TicketService?) =
        dialog(getString(if (fareClassType == FareClassType.FIRST_CLASS) R.string.ticket_details_change_upgrade_to_first_class_label
                         else R.string.ticket_details_change_upgrade_to_standard_premium_label),
            listOfNotNull(ticketReference, ticketType, inbound, outbound, outwardService, returnService).joinToString("\n"))
    override fun showPostSalesOptions(type: String?, key: String?, postSalesOptionsData: PostSalesOptionsData?, search: OriginalSearch?) = dialog(type, key)
    override fun showErrorDialog(title: String?, message: String?) = dialog(title, message)

    // TicketCheckoutView: what the rows ask for
    override fun showPaymentButtons(paymentButtonType: PaymentButtonType) = text(R.id.payment_button,
        getString(if (paymentButtonType == PaymentButtonType.WALLET) R.string.ticket_details_pay_wallet else R.string.ticket_details_pay_card))
    override fun hidePaymentButtons(paymentButtonType: PaymentButtonType) = text(R.id.payment_button, null)
    override fun refreshTickets() = presenter!!.onRefresh()
    /**
     * The caller's callback always sees the result first; the ticket is reloaded only when the
     * result has no error.
     */
    override fun applyPromoCode(promoCode: String, promoCodeCallback: (AddPromoResponseData) -> Unit) = screen.applyPromo(promoCode) {
        promoCodeCallback(it)
        if (it.error == null) screen.load(ticketId)
    }
    override fun setPromoCodeText(promo: String) = findViewById<EditText>(R.id.promo_input).setText(promo)
    override fun showPromoError(message: String) = dialog(getString(R.string.ticket_details_promo_error), message)
    override fun showPromoSuccess(promoCode: String) = dialog(getString(R.string.ticket_details_promo_success, promoCode), null)
    /**
     * Unlike adding, every removal reloads the ticket, whether or not it succeeded.
     */
    override fun removePromoCode(promoCode: String, promoCodeCallback: (RemovePromoResponseData) -> Unit) = screen.removePromo(promoCode) {
        promoCodeCallback(it)
        screen.load(ticketId)
    }
    /**
     * Removes the ticket's current promo code, or an empty code when there is no ticket or code,
     * then clears the input box.
     */
    override fun resetPromoState() = removePromoCode(screen.ticket?.promoCode.orEmpty()) { setPromoCodeText("") }
    override fun showUpgradeOptions() = presenter!!.showUpgrade()
    override fun showUpgradeDialog(selectedFareClassType: FareClassType, selectedTicketId: String, selectedTicketType: TicketType,
                                   upgradeableFare: UpgradeableFare?, upgradedFare: UpgradeableFare?, ticketService: TicketService?, bulkTicketService: TicketService?) =
        presenter!!.showUpgradeOptions(selectedFareClassType, selectedTicketId, selectedTicketType, upgradeableFare, upgradedFare, ticketService, bulkTicketService)
    override fun hideUpgradeDialog() { dialog?.dismiss() }
    /**
     * The alert's title and message are joined by a newline under the claims heading.
     */
    override fun showTicketAlert(alertTitle: String?, message: String?) = dialog(getString(R.string.ticket_details_dr_view_claims), "$alertTitle\n$message")
    override fun showCheckoutMessage(checkoutMessage: String?, reservationFeeCode: Int?) = dialog(getString(R.string.ticket_details_checkout_title), checkoutMessage)
    override fun selectService(ticketService: TicketService) = presenter!!.showService(ticketService)
    override fun showFareOptions(upgradeSelectionData: FareOptionsContainer.UpgradeSelectionData) =
        (upgradeSelectionData as TicketDetailItem.JourneyDetailsItem).leg!!.let {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("selridex://fares").buildUpon().appendQueryParameter("from", it.service.origin)
                .appendQueryParameter("to", it.service.destination).appendQueryParameter("out", it.date).build(), this, DeepLinkHandlerActivity::class.java))
        }
    /**
     * Besides closing the dialog, this clears the error text and empties the row list.
     */
    override fun dismissDialog() {
        dialog?.dismiss()
        text(R.id.error_text, null)
        adapter.updateDataSet(emptyList())
    }
    @Suppress("DEPRECATION")
    override fun onBackPressed() = super<AppCompatActivity>.onBackPressed()
}
