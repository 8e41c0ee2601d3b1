package ticketselectionparent

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.data.DataProvider
import app.data.DelegateDataProvider
import app.journey.service.ScreenFragment
import app.paymentcards.ui.PaymentCardsDialogFragment
import app.paymentcards.ui.PaymentCardsFragment
import app.tickets.selvodor.SelvoDorController
import app.tickets.selvodor.Webpage
import com.firsttranspennineexpress.R
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.SelvoDor
import com.selridex.internalurlwebview.controller.InternalUrlWebViewActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.SeatReservationStateInfoModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import common.BackPressHandler
import elviria.ElviRiaNavigator
import elviria.ElviRiaUpdateFragment
import formatting.PriceFormatter

/**
 * The fare selection's parent (opened by selridex://fares?... and by the season search's answer): holds the journey as
 * the current ticket selection, hosts its fare selection (ScreenFragment), takes the fare chosen on to the ticket
 * delivery options and, once a delivery is saved, to the payment cards; it is the host of these screens, and a
 * confirmed payment ends the flow on a confirmation. Back steps through the flow's screens. Opened by a payment
 * link (selridex://paymentcards?...), it shows the payment cards for the link's basket, or the picker whose choice it pays.
 */
class TicketSelectionParent : Fragment(), DataProvider<SelvoDor> by DelegateDataProvider(), SelvoDorParentListener,
    ElviRiaNavigator, SelvoDorController, BackPressHandler, PaymentCardsDialogFragment.PaymentCardSelectionListener {

    /** The journey and the fare chosen are kept in the arguments, so a recreated parent holds them before its screens read them. */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.getParcelable<JourneyParams>(KEY_JOURNEY)?.let {
            setData(SelvoDor(originalSearch = it))
            data.chosenFare = requireArguments().getSerializable(KEY_FARE) as Fare?
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.ticket_selection_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) return
        val link = arguments?.getParcelable<Uri>(KEY_PAYMENT_LINK)
        if (link == null) show(ScreenFragment(), false)
        else if (link.path == "/picker") PaymentCardsDialogFragment(request, link.getBooleanQueryParameter("selectable", false),
            link.getBooleanQueryParameter("readonly", false)).apply { setListener(this@TicketSelectionParent) }.show(childFragmentManager, "picker")
        else onPaymentCardSkipped()
    }

    /** The payment link's basket and amount (pence). */
    private val request get() = requireArguments().getParcelable<Uri>(KEY_PAYMENT_LINK)!!.let {
        PurchaseRequestModel(it.getQueryParameter("basket"), it.getQueryParameter("amount")?.toIntOrNull() ?: 0)
    }

    /** The picker's card pays the basket as a tap on the full payment cards screen does, that screen then showing the outcome. */
    override fun onPaymentCardSelected(paymentCard: PaymentCardModel) {
        val screen = PaymentCardsFragment.newInstance(request)
        childFragmentManager.beginTransaction().replace(R.id.ticket_selection_container, screen).commitNow()
        screen.presenter.selectPaymentCard(paymentCard)
    }

    /** Skipped or cancelled (or no picker asked): the full payment cards screen for the basket. */
    override fun onPaymentCardSkipped() {
        show(PaymentCardsFragment.newInstance(request), false)
    }

    override fun onSaveCardCancelled() = onPaymentCardSkipped()

    private fun show(screen: Fragment, back: Boolean) = childFragmentManager.beginTransaction()
        .replace(R.id.ticket_selection_container, screen).apply { if (back) addToBackStack(null) }.commit()

    /** The fare is kept in the selection, and the delivery options for its journey open (as their link opens them). */
    override fun onFareChosen(fare: Fare) {
        data.chosenFare = fare
        requireArguments().putSerializable(KEY_FARE, fare)
        show(ElviRiaUpdateFragment.newInstance(SeatReservationStateInfoModel(false), TRIP, data.params!!, null, null, null), true)
    }

    /** Back to the fare selection when the delivery screen asks, else (a delivery saved) on to paying for the basket. */
    override fun navigateBack(result: Bundle?) {
        if (result?.getBoolean("arg_navigate_to_ticket_selection") == true) {
            childFragmentManager.popBackStack()
            return
        }
        val pence = Math.round(data.chosenFare!!.price * 100).toInt()
        show(PaymentCardsFragment.newInstance(PurchaseRequestModel(result?.getInt("trip_id", TRIP).toString(), pence)), true)
    }

    /** In the journey tab, back steps through the flow's screens first (a link's activity does so itself). */
    override fun handleBackPressed() = childFragmentManager.popBackStackImmediate()

    override fun setTitle(titleId: Int) = requireActivity().setTitle(titleId)

    override fun setTitle(title: String) {
        requireActivity().title = title
    }

    override fun showWebpage(webpage: Webpage) {
        InternalUrlWebViewActivity.startForResult(requireActivity(), 1, webpage.url, webpage.title)
    }

    /** The flow ends on a plain confirmation of what was paid. */
    override fun onPaymentConfirmed() {
        val fare = data?.chosenFare
        val journey = data?.params
        childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        childFragmentManager.fragments.forEach { childFragmentManager.beginTransaction().remove(it).commitNow() }
        (requireView() as FrameLayout).addView(TextView(requireContext()).apply {
            text = if (fare == null) getString(R.string.payment_cards_paid, PriceFormatter.formatPrice(request.amount / 100.0))
            else getString(R.string.ticket_selection_paid, PriceFormatter.formatPrice(fare.price), fare.name, journey!!.originName, journey.destinationName)
            setPadding(32, 32, 32, 32)
        })
    }

    companion object {
        /** The trip of the basket the delivery and payment are for (the backend's basket). */
        private const val TRIP = 1
        private const val KEY_PAYMENT_LINK = "payment_link"
        private const val KEY_JOURNEY = "journey"
        private const val KEY_FARE = "chosen_fare"

        /** The fare selection for a search. */
        @JvmStatic
        fun forSearch(params: JourneyParams) = TicketSelectionParent().apply { arguments = Bundle().apply { putParcelable(KEY_JOURNEY, params) } }

        /** From a link: selridex://fares?from=..&to=..&out=yyyy-MM-dd[&ret=yyyy-MM-dd][&adults=n][&children=n]. */
        @JvmStatic
        fun forLink(link: Uri) = forSearch(JourneyParams().apply {
            originName = link.getQueryParameter("from")
            destinationName = link.getQueryParameter("to")
            origin = originName
            destination = destinationName
            outwardDate = link.getQueryParameter("out")
            returnDate = link.getQueryParameter("ret")
            ticketType = if (returnDate == null) "SINGLE" else "RETURN"
            adults = link.getQueryParameter("adults")?.toIntOrNull() ?: 1
            children = link.getQueryParameter("children")?.toIntOrNull() ?: 0
        })

        /** From a payment link: selridex://paymentcards?basket=B&amount=P, or .../paymentcards/picker?...&selectable=true&readonly=false. */
        @JvmStatic
        fun forPayment(link: Uri) = TicketSelectionParent().apply { arguments = Bundle().apply { putParcelable(KEY_PAYMENT_LINK, link) } }
    }
}
