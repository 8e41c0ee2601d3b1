/*
 * Defines the fare selection presenter contract and its implementation. start keeps the view,
 * activity and journey, fills the header and runs load, which disposes any earlier search, writes
 * the fare class into the params and runs the repository search on the IO scheduler, drawing the
 * result on the main thread. The fare class lives in FareOptionsSettings, so a class switch writes
 * the setting and reloads. A chosen fare goes to the parent listener after a tracking event;
 * details open an AlertDialog.
 */
package app.journey.service

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import apptentive.ApptentiveTracker
import com.firsttranspennineexpress.R
import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.provider.model.FareClassType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import dateformat.DateUtils
import dateformat.TextFormatStyle
import fareoptions.FareOptionsRepository
import fareoptionssettings.FareOptionsSettings
import formatting.PriceFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import selvodor.view.SelvoDorView
import ticketinteractor.TicketInteractor
import ticketselectioncontroller.SelvoDorController
import ticketselectionparent.SelvoDorParentListener

/** The fare selection's presenter: what its screen's taps ask for. */
interface SelvoDorPresenterContract : SelvoDorController {
    /**
     * Must come before the calls that touch the view or activity, since it sets the lateinit view,
     * activity and params they read.
     */
    fun start(view: SelvoDorView, activity: FragmentActivity, params: JourneyParams)
    fun stop()
}

/**
 * Loads the fares of the journey in the fare class chosen, and draws them (or the empty or error view, whose tap
 * retries). A fare (or double single) chosen goes to the parent screen; a fare's details or a double single's summary
 * show in a dialog.
 */
class SelvoDorPresenter(
    private val context: Context?,
    private val interactor: TicketInteractor,
    private val repository: FareOptionsRepository,
    private val settings: FareOptionsSettings,
    private val parentListener: SelvoDorParentListener?,
    private val apptentive: ApptentiveTracker,
) : SelvoDorPresenterContract {

    private lateinit var view: SelvoDorView
    private lateinit var activity: FragmentActivity
    private lateinit var params: JourneyParams
    /**
     * The running search: disposed before a new one starts, on stop and on cancel.
     */
    private var loading: Disposable? = null
    /** The premium guide shows after the first load only, not again while it is still on screen. */
    private var guideShown = false

    /**
     * Read afresh each time: the stored name becomes a FareClassType and goes through
     * interactor.offered, whose result is the class used. valueOf throws IllegalArgumentException
     * if the stored name matches no constant.
     */
    private val fareClass get() = interactor.offered(FareClassType.valueOf(settings.fareClass))

    override fun start(view: SelvoDorView, activity: FragmentActivity, params: JourneyParams) {
        this.view = view
        this.activity = activity
        this.params = params
        view.bindClickListeners()
        view.setStations(params.originName, params.destinationName, params.returnDate != null)
        // A missing outward date shows as an empty string.
        view.setOutwardDate(params.outwardDate?.let { DateUtils.formatDate(it, TextFormatStyle.SHORT) }.orEmpty())
        view.setReturnDate(params.returnDate)
        view.setPassengerCount(params.adults, params.children, 0)
        load()
    }

    override fun stop() {
        loading?.dispose()
    }

    private fun load() {
        loading?.dispose()
        interactor.start()
        view.setProgressVisible(true)
        params.fareClass = fareClass.name
        // Read once so the result is drawn with the class it was searched for, even if the setting
        // changes before it arrives.
        val shownClass = fareClass
        loading = repository.search(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                view.setProgressVisible(false)
                // After a cancel the spinner is hidden but the result is dropped, leaving whatever
                // was shown.
                if (interactor.isCancelled) return@subscribe
                // Empty only with neither fares nor a double single; a double single with no fares
                // still draws the list.
                if (result.fares.isNullOrEmpty() && result.doubleSingleFare == null) {
                    view.showEmptyView(interactor.emptyTitle(), null, interactor.emptyDescription(), interactor.retryText(), null, null, null, null)
                    return@subscribe
                }
                view.showFareList(true, params.returnDate != null, shownClass, params.returnDate != null, result.standardPremiumPrice,
                    params.outwardDate, params.returnDate, result.doubleSingleFare, result.fares, shownClass != FareClassType.STANDARD)
                // Empty results return before this point, so the guide waits for the first load
                // that has fares.
                if (!guideShown) view.showPremiumGuide(activity, true, shownClass)
                guideShown = true
            }, { error ->
                view.setProgressVisible(false)
                // An error shows the empty view with the interactor's error texts, and its retry
                // text for another try.
                view.showEmptyView(interactor.errorTitle(), null, interactor.errorDescription(error), interactor.retryText(), null, null, null, null)
            })
    }

    private fun selectClass(fareClass: FareClassType) {
        // Compared with the offered class, so picking the class in effect neither writes the
        // setting nor reloads.
        if (fareClass == this.fareClass) return
        // Stored before load, which reads it back through fareClass.
        settings.fareClass = fareClass.name
        load()
    }

    private fun choose(fare: Fare) {
        apptentive.track(context, "fare_selection")
        parentListener?.onFareChosen(fare)
    }

    /** A fare's own details, in a dialog. */
    private fun show(text: String) {
        AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun cancelLoading() {
        // The interactor is told first, so a result still delivered finds isCancelled set and is
        // dropped.
        interactor.cancel()
        loading?.dispose()
        view.setProgressVisible(false)
    }

    override fun dismissError() = view.setProgressVisible(false)

    /**
     * Reruns the search with the same params and the class now in the setting.
     */
    override fun retry() = load()

    /** Two singles are chosen as one fare at their price together. */
    override fun selectDoubleSingleFare(doubleSingleFare: DoubleSingleFare) = choose(Fare(
        activity.getString(R.string.fare_list_double_single, "").trim(), doubleSingleFare.price, true, doubleSingleFare.hasAdvanceFare))

    /**
     * Names the class read now, which can differ from the one the list was drawn with while a
     * switch is loading.
     */
    override fun showFareDetails(fare: Fare) =
        show(activity.getString(R.string.fare_details, fare.name, PriceFormatter.formatPrice(fare.price), fareClass.name))

    override fun showFareSummary(doubleSingleFare: DoubleSingleFare) =
        show(activity.getString(R.string.fare_summary, doubleSingleFare.outboundSingleFare?.name, doubleSingleFare.inboundSingleFare?.name,
            PriceFormatter.formatPrice(doubleSingleFare.price)))

    override fun selectFare(fare: Fare) = choose(fare)

    /**
     * Like selectFirstClass, reloads only when this differs from the class in effect.
     */
    override fun selectStandardPremium() = selectClass(FareClassType.STANDARD_PREMIUM)

    override fun selectFirstClass() = selectClass(FareClassType.FIRST_CLASS)

    /** The standard choice: standard fares, where the premium banner tells of standard premium. */
    override fun showPremiumInfo() = selectClass(FareClassType.STANDARD)
}
