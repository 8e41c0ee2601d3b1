/*
 * Shows the delivery options for a journey in a list, lets the user pick one and submits a
 * delivery-options request for that pick, then hands control back through the navigator. Options
 * are fetched through mNetworkManager, cached in deliveryOptionsData and drawn by mPresentation.
 * Choices that need more input open other activities with numeric request codes, and
 * onActivityResult routes each result back into the selection. The position and previousPosition
 * fields track the chosen row and the row to fall back to. needsRefresh decides whether the next
 * onResume redraws the cached options. The flow relies on injectDependencies filling the injected
 * fields, onCreate reading the arguments and onViewCreated initialising the view before onResume
 * starts loading.
 */
package elviria

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import javax.inject.Inject

import analytics.TicketDeliveryAnalytics

import apptentive.ApptentiveTracking

import base.BaseFragment

import viewbinding.viewBinding as viewLifecycleBinding

import com.selridex.app.App
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.persistence.PreferencesManager
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.databinding.FragmentElviRiaUpdateBinding
import com.selridex.demopage.controller.DemoPageActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.collectatstation.controller.CollectActivity
import com.selridex.main.tabs.tickets.rail.screens.itsodelivery.controller.ITSODeliveryActivity
import com.selridex.main.tabs.tickets.rail.screens.itsodelivery.net.model.ITSOSmartcardReturnData
import com.selridex.main.tabs.tickets.rail.screens.ordersmartcard.mvp.OrderSmartcardActivity
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.SeatReservationStateInfoModel
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.LatestAvailabilityModel
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsRequest
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaResponse
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartCardDetails
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartcardResult
import com.selridex.net.models.UserFriendlyException
import com.firsttranspennineexpress.R

import core.DeliveryOptions.Option
import core.NetworkHelper

import deliveryoption.DeliveryOptionSelection
import deliveryoption.SmartcardError

import di.ElviRiaModule

import dialog.SmartcardPromptDialog

import logging.Logger

import metrics.Analytics

import network.NetworkManager

import app.elviria.ElviRiaView

import selection.SelectionResult

import smartcard.SmartcardDetailsBuilder
import smartcard.SmartcardSelectionRules

/**
 * Implements ElviRiaCallbacks, so mPresentation and mNetworkManager report user actions and
 * network outcomes back through the override methods below.
 */
class ElviRiaUpdateFragment : BaseFragment(), ElviRiaCallbacks {

    /**
     * Set only from an ITSO delivery result (request 270) and cleared by every other selection
     * path; while it is non-null, requestDeliveryOptions builds the request from its fields
     * instead of the collect NLC or the smartcard ISRN.
     */
    private var itsoSmartcardData: ITSOSmartcardReturnData? = null
    /**
     * Filled in navigateToItsoDelivery from the loaded option whose fulfilmentTypeName is "Itso";
     * it keeps its earlier value when no option matches.
     */
    private var latestAvailability: LatestAvailabilityModel? = null
    /**
     * Read from the arguments in onCreate; resetSelection and onSmartcardSelectionResult
     * dereference it with !!, so a missing or wrongly typed argument makes them throw.
     */
    private var journeyParams: JourneyParams? = null
    /**
     * Together with the next two fields, taken from the arguments and passed to renderOptions as
     * the preselection; resetSelection overwrites this one and clears argSmartCardDetails.
     */
    private var selectedFulfilmentTypeName: String? = null
    private var selectedCollectionLocation: String? = null
    private var argSmartCardDetails: ITSOSmartCardDetails? = null

    /**
     * Set by handleSmartcardResult when the card result carries an ISRN, and cleared by
     * resetSelection; its ISRN goes into non-ITSO requests.
     */
    private var smartCardDetails: ITSOSmartCardDetails? = null

    /**
     * True when the loaded smartcard list is empty or null, or when a cancelled ITSO result says
     * so; after login it sends ITSO users to order a smartcard instead, and it makes
     * updatePresentation show the empty state.
     */
    private var emptySmartcards: Boolean = false

    /**
     * Set before the ITSO screen opens and on results for requests 251 and 270; the next onResume
     * then skips redrawing the cached options and clears the flag.
     */
    private var needsRefresh: Boolean = false

    companion object {

        /**
         * The argument keys written here must match the keys onCreate reads back.
         */
        fun newInstance(
            seatReservationStateModel: SeatReservationStateInfoModel,
            tripId: Int, journeyParams: JourneyParams,
            selectedFulfilmentTypeName: String?,
            selectedCollectionLocation: String?,
            smartCardDetails: ITSOSmartCardDetails?
        ): ElviRiaUpdateFragment {
            with(ElviRiaUpdateFragment()) {
                arguments = Bundle().apply {
                    putParcelable("seat_reservation_state_model", seatReservationStateModel)
                    putInt("trip_id", tripId)
                    putParcelable("arg_journey_params", journeyParams)
                    putString("arg_selected_fulfilment_type_name", selectedFulfilmentTypeName)
                    putString("arg_selected_collection_location", selectedCollectionLocation)
                    putParcelable("arg_itso_smart_card_details", smartCardDetails)
                }

                return this
            }
        }

    }

    /**
     * Every rendering and selection change goes through this object; as a lateinit it throws if it
     * is read before injectDependencies has run.
     */
    @Inject
    lateinit var mPresentation: ElviRiaView
    /**
     * Nullable, so returnToParent and navigateToSelvoDor do nothing (apart from a log line in
     * returnToParent) when no navigator was injected.
     */
    @JvmField @Inject var navigator: ElviRiaNavigator? = null
    @Inject lateinit var mNetworkHelper: NetworkHelper
    @Inject lateinit var mNetworkManager: NetworkManager
    @Inject lateinit var mElviRiaAnalytics: TicketDeliveryAnalytics
    @Inject lateinit var mElviRiaApptentiveTracking: ApptentiveTracking
    @Inject lateinit var mPreferencesManager: PreferencesManager
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var secureStorageManager: SecureStorageManager


    /**
     * Replaced by each collect-at-station result that carries a location; its nlc feeds COLLECT
     * requests, and its title feeds the pickup label and the station name handed back on submit.
     */
    private var collectLocation: FirstGroupLocation? = null

    /**
     * Last loaded options; null makes onResume fetch again, and navigateToItsoDelivery requires it
     * with !!.
     */
    private var deliveryOptionsData: ElviRiaOptionsData? = null
    private var pickupLabel: String? = null

    /**
     * Position of the option selected by the user in the adapter
     */
    private var position: Int = -1

    /**
     * Previous position of the option selected by the user in the adapter
     */
    private var previousPosition: Int = -1

    // Fallback positions used when a result intent carries none
    private var savedPosition: Int = -1
    private var savedPreviousPosition: Int = -1
    private val binding by viewLifecycleBinding(FragmentElviRiaUpdateBinding::bind)

    /**
     * Returns the "position" extra; if the intent has extras but lacks the key, it returns
     * savedPosition; if the intent or its extras are null, it returns -1. For example, a null
     * intent gives -1 even while savedPosition is 3.
     */
    private fun getPositionFromIntent(intent: Intent?): Int {
        intent?.extras?.let {
            return if (it.containsKey("position")) {
                it.getInt("position")
            } else {
                savedPosition
            }
        }
        return -1
    }

    /**
     * Same rules as getPositionFromIntent, using the "previous_position" key and
     * savedPreviousPosition.
     */
    private fun getPreviousPositionFromIntent(intent: Intent?): Int {
        intent?.extras?.let {
            return if (it.containsKey("previous_position")) {
                it.getInt("previous_position")
            } else {
                savedPreviousPosition
            }
        }
        return -1
    }

    /**
     * Applies a collect-at-station choice to the current row: it clears earlier smartcard and ITSO
     * choices, reselects the row and labels it with the pickup station.
     */
    private fun handleCollectAtStationResult(intent: Intent?) {
        // Runs first so that leftover ITSO data or smartcard details do not take over the collect
        // request built afterwards.
        resetSelection()
        mPresentation.setItsoSmartcardData(null)
        mPresentation.setSelectedPosition(position)
        pickupLabel = buildPickupLabel(intent)
        mPresentation.setItemSelected(position, true)
        mPresentation.setItemLabel(pickupLabel, position)
        updatePickupLabel(pickupLabel)
    }

    /**
     * Builds one ElviRiaOptionsRequest for the selected option and submits it; a null selection
     * only shows an error and a long toast.
     */
    private fun requestDeliveryOptions(selected: DeliveryOptionSelection?) {
        mElviRiaAnalytics.trackOptionsRequested()
        if (selected != null) {
            // A COLLECT selection with no stored location falls through every branch and yields
            // null, as does any option not listed here, such as ITSO_FULFILLMENT.
            val collectNLC = if (selected.option() == Option.COLLECT && collectLocation != null) {
                collectLocation?.nlc
            } else if (selected.option() == Option.DOWNLOAD || selected.option() == Option.LOAD_TO_WALLET || selected.option() == Option.SMART_CARD) {
                // default location code for the non-collect delivery types
                "1826"
            } else null

            // ITSO data wins over both the collect NLC and the smartcard ISRN; when present, the
            // request uses its load-at NLC, unmasked number and collection date.
            val request = itsoSmartcardData?.let { iSmart ->
                ElviRiaOptionsRequest(
                    iSmart.itsoSmartcardLoadAtLocationNLC,
                    selected.passengerCount().toString(),
                    null,
                    iSmart.itsoSmartcardNumberUnmasked,
                    iSmart.itsoSmartcardCollectionDate,
                    false,
                    "1"
                )
            } ?: ElviRiaOptionsRequest(
                collectNLC,
                selected.passengerCount().toString(),
                null,
                smartCardDetails?.isrn?.replace("\\s+".toRegex(), ""),
                null,
                false,
                "1"
            )

            mNetworkManager.submitDeliveryOptions(request)
        } else {
            mPresentation.showNoSelectionError()
            Toast.makeText(
                activity, requireActivity().resources.getString(R.string.ticket_delivery_no_options_selected),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Updates the row at position after a smartcard check. A card ISRN yields a "card ending"
     * label; no ISRN yields the generic load-on-card text; any error blanks the label. Success
     * commits the selection and requests options. Failure reverts to previousPosition.
     */
    private fun handleSmartcardResult(
        success: Boolean,
        isChild: Boolean,
        cardIsrn: String?,
        error: SmartcardError?
    ) {
        mPresentation.clearSmartcardSelection()
        val label = if (cardIsrn != null) {
            val passengerType = if (isChild) "child" else "Adult"
            val details = ITSOSmartCardDetails(cardIsrn, passengerType)
            smartCardDetails = details
            // The label uses details.smartcardMasked rather than the raw ISRN.
            getString(R.string.delivery_option_smartcard_ending, details.smartcardMasked)
        } else {
            getString(R.string.delivery_option_load_on_to_smartcard_description)
        }

        mPresentation.setSmartcardError(error, position)
        if (error != null) {
            mPresentation.setItemLabel(null, position)
        } else mPresentation.setItemLabel(label, position)

        if (success) {
            itsoSmartcardData = null
            mPresentation.setItsoSmartcardData(null)
            mPresentation.setItemSelected(position, true)
            mPresentation.setSelectedPosition(position)
            smartCardDetails?.let { mPresentation.setSmartcardDetails(it) }
            mElviRiaAnalytics.trackSmartcardAdded()
            requestDeliveryOptions(mPresentation.selectedOption())
        } else {
            // Order matters: the old row is reselected and the tapped row deselected before
            // position is rewound. For example, tapping row 2 while row 0 was chosen leaves row 0
            // selected and sets position to 0.
            mPresentation.setSelectedPosition(previousPosition)
            mPresentation.setItemSelected(position, false)
            position = previousPosition
            // When no error object is given, the analytics event gets the literal "undefined
            // error".
            val errorMessage = error?.message() ?: "undefined error"
            mElviRiaAnalytics.trackSmartcardError(errorMessage)
        }
    }

    /**
     * The arguments bundle is passed back, including any collect_station_name that
     * onElviRiaSubmitted added.
     */
    private fun returnToParent() {
        navigator?.navigateBack(arguments) ?: Logger.log("Parent is null, cannot finish this fragment")
    }

    private fun handleEmptySmartcards() {
        mPresentation.showEmptySmartcards()
        mElviRiaAnalytics.trackEmptySmartcards()
    }

    /**
     * Does nothing while no row is chosen, that is, while position is -1.
     */
    private fun updatePickupLabel(label: String?) {
        if (position != -1) {
            mPresentation.setItemLabel(label, position)
            mPresentation.setItemSelected(position, true)
        }
    }

    /**
     * A null intent or a missing extra counts as false, which keeps the smartcard section visible.
     */
    private fun readEmptySmartcardsFlag(intent: Intent?) {
        emptySmartcards = intent?.getBooleanExtra("arg_itso_empty_smartcards", false) ?: false
        mPresentation.setSmartcardsVisible(!emptySmartcards)
        if (emptySmartcards) handleEmptySmartcards()
    }

    /**
     * Navigates back with the result's extras only when the result explicitly asks for ticket
     * selection.
     */
    private fun navigateToSelvoDor(intent: Intent?) {
        if (intent?.getBooleanExtra("arg_navigate_to_ticket_selection", false) == true) {
            navigator?.navigateBack(intent.extras)
        }
    }

    /**
     * Keeps the earlier collectLocation when the intent has no station extra; the !! throws if no
     * location was ever stored.
     */
    private fun buildPickupLabel(intent: Intent?): String {
        if (intent != null && intent.extras != null && intent.hasExtra("arg_collect_at_station")) {
            collectLocation = intent.getParcelableExtra("arg_collect_at_station")
        }
        return getString(R.string.pickup_from, collectLocation!!.title)
    }

    /**
     * Copies an ITSO delivery result into the row named by the intent, setting the masked card
     * label and the load-at-location subtitle. Without the "arg_itso_delivery" extra, it changes
     * nothing.
     */
    private fun applyItsoDeliveryResult(intent: Intent?) {
        if (intent != null && intent.extras != null && intent.hasExtra("arg_itso_delivery")) {
            // This local shadows the position field, and Bundle.getInt returns 0 when the key is
            // absent.
            val position = intent.extras!!.getInt("position")
            itsoSmartcardData = intent.extras!!.getParcelable("arg_itso_delivery")
            mPresentation.setItsoSmartcardData(itsoSmartcardData)
            mPresentation.setItemSelected(position, true)

            mPresentation.setItemLabel(
                getString(R.string.delivery_option_smartcard_ending, itsoSmartcardData!!.itsoSmartcardNumberMasked), position
            )

            mPresentation.setItemSubtitle(
                getString(R.string.itso_load_at_location, itsoSmartcardData!!.itsoSmartcardLoadAtLocationDescription), position
            )
        }
    }

    /**
     * If the demo was already seen, it selects the row at once with ITSO data cleared; otherwise
     * it shows the demo with request 250, whose OK result performs the same selection in
     * onActivityResult.
     */
    override fun onSmartcardDemoRequested(position: Int, previousPosition: Int) {
        this.position = position
        this.previousPosition = previousPosition
        if (mPreferencesManager.isWalletDemoViewed) {
            itsoSmartcardData = null
            mPresentation.setItsoSmartcardData(null)
            mPresentation.setItemSelected(position, true)
        } else {
            DemoPageActivity.start(
                fragment = this,
                position = position,
                image = 0,
                titleId = R.string.google_pay_demo_title,
                midTitleId = R.string.google_pay_demo_mid_title,
                contentId = R.string.google_pay_demo_body,
                requestCode = 250,
                closeIcon = true,
                previousPosition = previousPosition
            )
        }
    }

    /**
     * Must run before any injected lateinit field is used; the module receives this fragment.
     */
    override fun injectDependencies() {
        App.getInstance().appComponent()
            .addModule(ElviRiaModule(this))
            .inject(this)
    }

    /**
     * When offline, it shows the no-connection state and leaves any cached options untouched.
     */
    override fun onRefreshRequested() {
        if (mNetworkHelper.isOnline()) {
            mPresentation.showLoading()
            mNetworkManager.refresh()
        } else mPresentation.showNoConnection()
    }

    /**
     * Dismisses the progress dialog and falls back to the plain selection flow, which launches the
     * option with request code 50.
     */
    override fun onDeliveryOptionError(
        e: Throwable?,
        position: Int,
        deliveryOption: Option,
        previousPosition: Int
    ) {
        mPresentation.dismissProgressDialog()
        onDeliveryOptionSelected(position, deliveryOption, previousPosition)
    }

    /**
     * After a successful login, only ITSO_FULFILLMENT moves on here: it goes to order a smartcard
     * when none exist, otherwise to the ITSO delivery screen. A failed login falls back to the
     * plain selection flow.
     */
    override fun onPicoLoginResult(
        success: Boolean,
        position: Int,
        deliveryOption: Option,
        previousPosition: Int
    ) {
        if (success) {
            mPresentation.markLoggedIn()
            if (deliveryOption == Option.ITSO_FULFILLMENT) {
                if (emptySmartcards) navigateToOrderSmartcard()
                else navigateToItsoDelivery(position, deliveryOption, previousPosition)
            }
        } else {
            mPresentation.dismissProgressDialog()
            onDeliveryOptionSelected(
                position = position,
                deliveryOption = deliveryOption,
                previousPosition = previousPosition
            )
        }
    }

    /**
     * The chosen station comes back as request 246 through onActivityResult.
     */
    override fun onCollectAtStationRequested(position: Int, previousPosition: Int) {
        mElviRiaAnalytics.trackCollectAtStationOpened()
        CollectActivity.start(
            fragment = this,
            position = position,
            previousPosition = previousPosition,
            requestCode = 246
        )
    }

    override fun showError(error: String) {
        mPresentation.displayError(error)
    }

    /**
     * An OK result from this demo (request 245) goes straight on to collect at station.
     */
    override fun onElviRiaDemoRequested(position: Int, previousPosition: Int) {
        DemoPageActivity.start(
            fragment = this,
            position = position,
            image = R.drawable.ticket_delivery_demo,
            titleId = R.string.ticket_delivery_demo_title,
            midTitleId = R.string.ticket_delivery_demo_mid_title,
            contentId = R.string.ticket_delivery_body,
            requestCode = 245,
            closeIcon = true
        )
    }

    /**
     * needsRefresh is set so that the onResume following this screen does not redraw the cached
     * options; the !! requires options to have been loaded.
     */
    override fun navigateToItsoDelivery(
        position: Int,
        deliveryOption: Option,
        previousPosition: Int
    ) {
        this.position = position
        this.previousPosition = previousPosition
        needsRefresh = true
        // If several options are named "Itso", the last one wins.
        deliveryOptionsData!!.data.deliveryOptions.forEach { if (it.fulfilmentTypeName == "Itso") latestAvailability = it.latestAvailabilityModel }
        ITSODeliveryActivity.start(
            fragment = this,
            position = position,
            previousPosition = previousPosition,
            requestCode = 270,
            getOptions = true,
            options = deliveryOptionsData,
            latestAvailabilityModel = latestAvailability,
            smartCardData = itsoSmartcardData
        )
    }

    /**
     * Clears every smartcard and ITSO choice held by the fragment, by journeyParams and by the
     * presentation; afterwards renderOptions no longer receives the preselected type or card
     * details from the arguments.
     */
    override fun resetSelection() {
        itsoSmartcardData = null
        selectedFulfilmentTypeName = ""
        journeyParams!!.setSmartcards(emptyList())
        argSmartCardDetails = null
        smartCardDetails = null
        mPresentation.clearSmartcardSelection()
    }

    /**
     * On an OK result, request 251 selects the ITSO option; either result code sets needsRefresh.
     */
    override fun onItsoDemoRequested(position: Int, previousPosition: Int) {
        DemoPageActivity.start(
            fragment = this,
            position = position,
            image = R.drawable.ticket_delivery_demo_itso,
            titleId = R.string.ticket_delivery_itso_demo_title,
            midTitleId = R.string.ticket_delivery_itso_demo_mid_title,
            contentId = R.string.ticket_delivery_itso_body,
            requestCode = 251,
            closeIcon = true
        )
    }

    /**
     * Also stores the positions as savedPosition and savedPreviousPosition, so a result whose
     * extras lack position keys still resolves to this row.
     */
    override fun onDeliveryOptionSelected(
        position: Int,
        deliveryOption: Option,
        previousPosition: Int
    ) {
        this.position = position
        this.previousPosition = previousPosition
        savedPosition = position
        savedPreviousPosition = previousPosition
        // The option is passed by its enum name; branch 50 of onActivityResult turns the
        // "delivery_option" extra back with Option.valueOf, which throws on any other string.
        launchDeliveryOption(position, previousPosition, deliveryOption.name, 50)
    }

    /**
     * The activity is started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * set.
     */
    override fun openUrl(url: String) {
        mElviRiaAnalytics.trackUrlOpened()
        val browseIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        browseIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        App.getInstance().startActivity(browseIntent)
    }

    /**
     * There are three paths. Pico enabled and logged in goes to onPicoLoginResult(true). Pico
     * enabled but logged out goes through onDeliveryOptionError into the plain selection flow.
     * Pico disabled hands the choice to mNetworkManager.processDelivery.
     */
    override fun onDeliveryOptionClicked(
        position: Int,
        deliveryOption: Option,
        previousPosition: Int
    ) {
        if (features().isPicoEnabled) {
            if (secureStorageManager.isUserLoggedIn()) {
                onPicoLoginResult(true, position, deliveryOption, previousPosition)
            } else {
                onDeliveryOptionError(
                    e = null,
                    position = position,
                    deliveryOption = deliveryOption,
                    previousPosition = previousPosition
                )
            }
        } else {
            mNetworkManager.processDelivery(position, deliveryOption, previousPosition)
        }
    }

    override fun navigateToOrderSmartcard() {
        OrderSmartcardActivity.start(
            fragment = this,
            requestCode = 280
        )
    }

    /**
     * A null result or null data leaves emptySmartcards unchanged, a null card list counts as
     * empty, and the screen is redrawn in every case.
     */
    override fun onSmartcardsLoaded(result: ITSOSmartcardResult?) {
        result?.data?.apply {
            emptySmartcards = itsoSmartcards?.isEmpty() ?: true
            mPresentation.setSmartcardsVisible(!emptySmartcards)
        }
        updatePresentation()
    }

    override fun onLoadError(error: Throwable) {
        mElviRiaAnalytics.trackLoadError(error.message)
        mPresentation.showLoadError(error.message)
    }

    /**
     * Caches the options. When options exist and Pico is on with a logged-in user, it loads with
     * Pico; when Pico is off, it loads without Pico; in the other cases it redraws straight away.
     */
    override fun onDeliveryOptionsLoaded(elviRiaOptionsData: ElviRiaOptionsData) {
        deliveryOptionsData = elviRiaOptionsData
        if (mPresentation.hasOptions(elviRiaOptionsData))
            if (features().isPicoEnabled)
                if (secureStorageManager.isUserLoggedIn())
                    mNetworkManager.loadWithPico()
                else updatePresentation()
            else mNetworkManager.loadWithoutPico()
        else updatePresentation()
    }

    /**
     * The station name is written into this fragment's own arguments before returnToParent,
     * because that bundle is what gets handed back.
     */
    override fun onElviRiaSubmitted(elviRiaResponse: ElviRiaResponse) {
        mPresentation.showDeliveryResult(elviRiaResponse)
        // isNullOrEmpty covers both a missing location and a null or empty title.
        val hasCollectAtStation = !collectLocation?.title.isNullOrEmpty()
        if (hasCollectAtStation) {
            arguments?.let {
                it.putString("collect_station_name", collectLocation?.title)
            }
        }
        returnToParent()
    }

    override fun closeScreen() {
        activity?.finish()
    }

    /**
     * UserFriendlyException shows its own message; any other error shows a short generic toast.
     */
    override fun onRequestFailed(error: Throwable) {
        mPresentation.hideLoading()
        if (error is UserFriendlyException) error.showUserFriendlyError()
        else Toast.makeText(activity, R.string.server_error_generic, Toast.LENGTH_SHORT).show()
    }

    /**
     * Redraws only when options are cached, but the empty-smartcard handling runs on every call
     * while the flag is set, so its analytics event repeats.
     */
    override fun updatePresentation() {
        deliveryOptionsData?.let {
            mPresentation.renderOptions(
                options = it,
                itsoData = itsoSmartcardData,
                position = position,
                journeyParams = journeyParams,
                selectedFulfilmentTypeName = selectedFulfilmentTypeName,
                selectedCollectLocation = selectedCollectionLocation,
                smartcardDetails = argSmartCardDetails
            )
        }
        if (emptySmartcards) {
            handleEmptySmartcards()
        }
    }

    /**
     * First pulls the positions from any returned intent, then marks refresh for requests 251 and
     * 270, then dispatches on the result code, and finally clears the saved fallbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // A null intent leaves position and previousPosition as they were.
        intent?.apply {
            previousPosition = getPreviousPositionFromIntent(this)
            position = getPositionFromIntent(this)
        }

        when (requestCode) {
            // Runs for both OK and cancelled results, so the following onResume skips redrawing
            // the cached options.
            251, 270 -> {
                needsRefresh = true
            }
        }

        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    251 -> {
                        mPresentation.selectItsoOption(position, Option.ITSO_FULFILLMENT, previousPosition)
                    }
                    50 -> {
                        // Reads the position straight from the extras; the !! throws when the
                        // result has no extras.
                        val selectedPosition = intent!!.extras!!.getInt("position")
                        val option = intent.extras!!.getString("delivery_option")
                        mPresentation.selectDeliveryOption(selectedPosition, Option.valueOf(option!!))
                    }
                    246 -> {
                        // Order matters: the label and selection are applied, then options are
                        // requested for that selection; the screen returns to the parent once they
                        // are submitted (onElviRiaSubmitted), not before the answer.
                        handleCollectAtStationResult(intent)
                        val selected = mPresentation.selectedOption()
                        requestDeliveryOptions(selected)
                    }
                    // Matches the already-seen path of onSmartcardDemoRequested, with a full
                    // resetSelection added.
                    250 -> {
                        resetSelection()
                        mPresentation.setItsoSmartcardData(null)
                        mPresentation.setItemSelected(position, true)
                    }
                    // The reset comes before applying the ITSO result, so the following request is
                    // built from the new ITSO data.
                    270 -> {
                        resetSelection()
                        applyItsoDeliveryResult(intent)
                        val selected = mPresentation.selectedOption()
                        requestDeliveryOptions(selected)
                    }
                    253 -> {
                        showSmartcardDialog(position, previousPosition)
                    }
                    280 -> {
                        navigateToSelvoDor(intent)
                    }
                    245 -> {
                        onCollectAtStationRequested(position, previousPosition)
                    }
                }
            }
            // Reverts to the earlier row. For example, with position 3 and previous_position 1 in
            // the extras, row 1 is reselected and both fields become 1; with a null intent, the
            // row is reselected from the unchanged field, but both fields become -1.
            Activity.RESULT_CANCELED -> {
                if (requestCode == 270) {
                    readEmptySmartcardsFlag(intent)
                }
                mPresentation.hideLoading()
                mPresentation.setSelectedPosition(previousPosition)
                position = getPreviousPositionFromIntent(intent)
                previousPosition = getPreviousPositionFromIntent(intent)
            }
        }

        // Clears the fallbacks so they apply to one result only.
        savedPosition = -1
        savedPreviousPosition = -1
    }

    /**
     * The safe casts turn a wrongly typed argument into null instead of throwing here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            journeyParams = getParcelable<Parcelable>("arg_journey_params") as? JourneyParams
            selectedFulfilmentTypeName = getString("arg_selected_fulfilment_type_name")
            selectedCollectionLocation = getString("arg_selected_collection_location")
            argSmartCardDetails = getParcelable<Parcelable>("arg_itso_smart_card_details") as? ITSOSmartCardDetails
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Enables the menu callbacks that onOptionsItemSelected handles.
        setHasOptionsMenu(true)
        return FragmentElviRiaUpdateBinding.inflate(inflater, container, false).root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presentation when the fragment is destroyed.
        mPresentation.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumes the help action with a toast; other items go to the superclass.
        if (R.id.action_help == item.itemId) {
            Toast.makeText(activity, "Here should be a help page", Toast.LENGTH_SHORT).show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With no cached options, it refreshes from the network; with cached options and no pending
     * refresh, it replays onDeliveryOptionsLoaded on the cache. needsRefresh is cleared either
     * way, so the skip lasts for one resume only.
     */
    override fun onResume() {
        super.onResume()
        analytics.trackPageView()
        mElviRiaAnalytics.trackScreen()
        mElviRiaApptentiveTracking.trackScreen()
        navigator?.setTitle(R.string.ticket_delivery_title)
        if (deliveryOptionsData == null) onRefreshRequested()
        else if (!needsRefresh) {
            mPresentation.showLoading()
            onDeliveryOptionsLoaded(deliveryOptionsData!!)
        }
        needsRefresh = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialised here, once the view exists, with the bound root view and the saved state.
        mPresentation
            .initView(binding.root, savedInstanceState, requireActivity())
    }

    override fun onCollectLocationSelected(position: Int, mLocationFrom: FirstGroupLocation) {
        mPresentation.setCollectLocation(position, mLocationFrom)
    }

    /**
     * Child status comes from the card's isChild. The ISRN is used only when the result has a card number.
     * The builder output is passed on as the error.
     */
    override fun onSmartcardSelectionResult(result: SelectionResult) {
        val cardData = result.data()
        val isChild = cardData?.isChild == true
        // Whether the card can take tickets decides success, independently of the error built
        // below; the !! throws when journeyParams is missing.
        val success = SmartcardSelectionRules.canTakeTickets(result, journeyParams!!)
        val cardIsrn = cardData
            ?.cardIsrn()
            ?.takeIf { SmartcardSelectionRules.hasCardNumber(result) }
        val smartcardError = SmartcardDetailsBuilder.build(
            context = requireContext(),
            result = result,
            journeyParams = journeyParams
        )

        // The outcome is applied to the row stored in position, which showSmartcardDialog or an
        // earlier selection set.
        handleSmartcardResult(
            success = success,
            isChild = isChild,
            cardIsrn = cardIsrn,
            error = smartcardError
        )
    }

    override fun onFetchError(error: Throwable) {
        // Skips any message once the fragment is detached or has no context.
        if (isAdded && context != null) {
            if (error is UserFriendlyException) error.showUserFriendlyError()
            else mPresentation.showErrorMessage(context, error.message)
        }
    }

    /**
     * Stores the row first, because the smartcard selection result is later applied to these
     * fields.
     */
    override fun showSmartcardDialog(position: Int, previousPosition: Int) {
        this.position = position
        this.previousPosition = previousPosition
        SmartcardPromptDialog.show(parentFragmentManager)
    }

    /**
     * Marks the row as selected before reading selectedOption, so the request is built for this
     * row.
     */
    override fun onDeliveryOptionAccepted(position: Int, previousPosition: Int) {
        this.position = position
        this.previousPosition = previousPosition
        mElviRiaAnalytics.trackDeliveryOptionAccepted()
        mPresentation.setItemSelected(position, true)
        val selected = mPresentation.selectedOption()
        requestDeliveryOptions(selected)
    }

}
