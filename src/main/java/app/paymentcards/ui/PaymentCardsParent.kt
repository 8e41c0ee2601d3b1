package app.paymentcards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.tickets.selvodor.SelvoDorController
import app.tickets.selvodor.Webpage
import com.firsttranspennineexpress.R
import com.selridex.internalurlwebview.controller.InternalUrlWebViewActivity
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel

/**
 * Host of the payment cards, opened by the link selridex://paymentcards?basket=B&amount=P (the full screen)
 * or selridex://paymentcards/picker?basket=B&amount=P&selectable=true&readonly=false (the picker, whose
 * choice it shows). It gives them their title and opens their web pages.
 */
class PaymentCardsParent : Fragment(), SelvoDorController, PaymentCardsDialogFragment.PaymentCardSelectionListener {
    private var choice: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            choice = TextView(context).also { addView(it) }
            addView(FrameLayout(context).apply { id = R.id.payment_cards_container })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val link = requireActivity().intent.data
        if (savedInstanceState != null || link == null) return
        val request = PurchaseRequestModel(link.getQueryParameter("basket"), link.getQueryParameter("amount")?.toIntOrNull() ?: 0)
        if (link.path == "/picker") {
            PaymentCardsDialogFragment(request, link.getBooleanQueryParameter("selectable", false),
                link.getBooleanQueryParameter("readonly", false)).apply { setListener(this@PaymentCardsParent) }
                .show(childFragmentManager, "picker")
        } else {
            childFragmentManager.beginTransaction()
                .replace(R.id.payment_cards_container, PaymentCardsFragment.newInstance(request)).commit()
        }
    }

    override fun setTitle(title: String) {
        requireActivity().title = title
        choice?.text = title
    }

    override fun showWebpage(webpage: Webpage) {
        InternalUrlWebViewActivity.startForResult(requireActivity(), 1, webpage.url, webpage.title)
    }

    /** Paid: leaves through the activity's back handling. */
    override fun onPaymentConfirmed() = requireActivity().onBackPressed()

    override fun onSaveCardCancelled() {
        choice?.setText(R.string.payment_cards_cancelled)
    }

    override fun onPaymentCardSkipped() {
        choice?.setText(R.string.payment_cards_skipped)
    }

    override fun onPaymentCardSelected(paymentCard: PaymentCardModel) {
        choice?.text = getString(R.string.payment_cards_chosen,
            getString(R.string.payment_cards_card, paymentCard.cardType, paymentCard.lastFourDigits, paymentCard.expiryDate))
    }
}
