/*
 * Presents the ticket delivery screen. It switches a view flipper between loading, error and
 * option pages, and fills a recycler view of expandable delivery option groups. User choices go to
 * the TicketDeliveryController. initView must run first, because it creates the binding and
 * adapter that the other methods dereference. The controller drives the screen through
 * renderOptions and the set/show and error methods. Adapter clicks come back through
 * onDeliveryOptionClicked, which updates selectedPosition and previousPosition before handing off
 * to the controller. Smartcard data, smartcard validity and a login flag are cached in fields and
 * read later when an ITSO option is selected.
 */
package app.elviria

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import databinding.TicketDeliveryBinding

import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.persistence.PreferencesManager
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.itsodelivery.net.model.ITSOSmartcardReturnData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsModel
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaResponse
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartCardDetails
import com.firsttranspennineexpress.R
import com.microsoft.appcenter.analytics.Analytics

import textutils.StringUtils

import expandablemenu.ExpandableMenuItem
import expandablemenu.ElviRiaMenuItem

import adapter.TicketDeliveryAdapter
import adapter.TicketDeliveryMenuBuilder

import adaptermodel.DeliveryInfo
import adaptermodel.DeliveryInfoText
import adaptermodel.TicketDeliveryChildMenuItem

import controller.TicketDeliveryController

import featuretoggle.FeatureToggleProvider
import deliveryoption.SmartcardError

import core.DeliveryOptions.Option as DeliveryOption
import common.ProgressUtils
import common.TicketDeliveryRepository

import javax.inject.Inject

class ElviRiaPresenter(private val mController: TicketDeliveryController) :
    ElviRiaView, TicketDeliveryAdapter.Listener {

    /**
     * lateinit, so calling any view method before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TicketDeliveryBinding

    /**
     * The four injected fields must be set by the injector before any method that reads them runs,
     * for example showCollectAtStationSearch or hasOptions.
     */
    @Inject lateinit var elviRiaRepository: TicketDeliveryRepository
    @Inject lateinit var mPreferencesManager: PreferencesManager
    @Inject lateinit var secureStorage: SecureStorageManager
    @Inject lateinit var featureToggleProvider: FeatureToggleProvider

    private var mElviRiaAdapter: TicketDeliveryAdapter? = null
    private var mContext: Context? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Starts false and becomes true either through markLoggedIn or when selectItsoOption finds a
     * stored auth token. Nothing in this class sets it back to false, so it stays true for the
     * rest of this presenter's lifetime.
     */
    private var hasAuthToken = false
    /**
     * Set by the controller through setItsoSmartcardData, and cleared when DOWNLOAD is chosen.
     * While it is null, setCollectLocation does nothing.
     */
    private var itsoSmartcardData: ITSOSmartcardReturnData? = null
    private var smartCardDetails: ITSOSmartCardDetails? = null
    /**
     * Null means validity was never reported. selectDeliveryOption only blocks ITSO fulfilment
     * when this is explicitly false.
     */
    private var smartCardValid: Boolean? = null
    /**
     * Index of the option last clicked. Each click branch except POST first copies it into
     * previousPosition, so the controller can restore the old selection, e.g. selected 1, clicking
     * 4 gives previous 1 and selected 4.
     */
    private var selectedPosition = 1
    private var previousPosition = 1

    // Lifecycle

    override fun initView(view: View, savedInstanceState: Bundle?, context: Context) {
        binding = TicketDeliveryBinding.bind(view)
        this.mContext = context
        setupRecyclerView(context)
    }

    // Loading

    override fun showLoading() {
        // Pull-to-refresh is off while loading. Showing the options (or onRefreshComplete) turns it
        // back on.
        binding.swipeRefreshLayout.isEnabled = false
        // Flipper pages used here: 0 loading, 1 error or empty, 2 option list, 3 after a refresh
        // completes.
        binding.viewFlipper.displayedChild = 0
    }

    /**
     * Only one dialog is kept. Any dialog still showing is cancelled, dismissed and dropped before
     * its replacement is created.
     */
    fun showLoadingDialog(message: Int) {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.cancel()
            progressDialog!!.dismiss()
            progressDialog = null
        }
        progressDialog = ProgressUtils.createProgressDialog(mContext, message)
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }

    /**
     * The reference is cleared only when the dialog is showing. A created but hidden dialog stays
     * referenced until showLoadingDialog replaces it.
     */
    override fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    // Refresh

    private fun setupSwipeRefresh() {
        // Pulling to refresh does not reload anything here. It only asks the controller, which is
        // expected to call back into onRefreshComplete or renderOptions.
        binding.swipeRefreshLayout.setOnRefreshListener { refreshTickets(this@ElviRiaPresenter) }
    }

    private fun refreshTickets(presenter: ElviRiaPresenter) {
        presenter.mController.onRefreshRequested()
    }

    override fun onRefreshComplete() {
        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.isRefreshing = false
        binding.viewFlipper.displayedChild = 3
    }

    override fun release() {
        dismissProgressDialog()
    }

    // RecyclerView setup

    private fun setupRecyclerView(context: Context) {
        // The adapter reports clicks back to this presenter as its listener. The swipe listener is
        // attached here too, so initView wires both in one pass.
        mElviRiaAdapter = TicketDeliveryAdapter(this.mContext)
        binding.viewElviRia.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.viewElviRia.recyclerView.addItemDecoration(DividerItemDecoration(binding.viewElviRia.recyclerView.context, DividerItemDecoration.VERTICAL))
        binding.viewElviRia.recyclerView.adapter = mElviRiaAdapter
        mElviRiaAdapter!!.setListener(this)
        setupSwipeRefresh()
    }

    // Data display

    override fun renderOptions(
        elviRiaOptionsData: ElviRiaOptionsData,
        itsoSmartcardReturnData: ITSOSmartcardReturnData?,
        position: Int,
        journeyParams: JourneyParams?,
        selectedFulfilmentTypeName: String?,
        selectedCollectLocation: String?,
        smartCardDetails: ITSOSmartCardDetails?
    ) {
        val result = elviRiaOptionsData.data
        val deliveryOptions: List<ElviRiaOptionsModel>? = result.deliveryOptions
        // The gold card info panel is toggled before the empty check, so it is updated even when
        // there are no options.
        binding.viewElviRia.elviRiaInfoContainer.visibility = if (result.isGoldcardFare) View.VISIBLE else View.GONE
        // A null or empty option list shows the error page with the no-options text instead of
        // building a menu.
        if (!hasDeliveryOptions(deliveryOptions)) {
            binding.viewFlipper.displayedChild = 1
            binding.errorText.text = mContext!!.resources.getString(
                R.string.ticket_delivery_no_options
            )
        } else {
            // Both the cached smartCardDetails field and the smartCardDetails parameter are
            // passed. The builder returns a map whose "menu_items" entry holds the parent groups.
            val menuModel: Map<String, Any> = TicketDeliveryMenuBuilder.buildMenu(
                binding.viewFlipper.context,
                deliveryOptions,
                this.smartCardDetails,
                itsoSmartcardReturnData,
                journeyParams,
                selectedFulfilmentTypeName,
                selectedCollectLocation,
                smartCardDetails,
                featureToggleProvider.getToggles(),
                smartCardValid
            )
            // Unchecked cast: if the builder stores something else under "menu_items", this throws
            // ClassCastException.
            val items = menuModel["menu_items"] as List<ExpandableMenuItem?>?
            mElviRiaAdapter!!.setMenuItems(items)
            // With saved smartcards, the index passed is the child count of the first group, one
            // past its last child, e.g. 3 children gives 3. Otherwise it is the first selected
            // child in that group, or -1. The smartcard branch requires the first group and its
            // children to be non-null.
            if (journeyParams != null && !journeyParams.smartcards.isEmpty()) {
                showCollectAtStationSearch(items!![0]!!.children!!.size)
            } else {
                val firstGroup: List<ElviRiaMenuItem>? = items?.firstOrNull()?.children
                showCollectAtStationSearch(findSelectedIndex(firstGroup))
            }
            binding.swipeRefreshLayout.isEnabled = true
            binding.swipeRefreshLayout.isRefreshing = false
            binding.viewFlipper.displayedChild = 2
        }
    }

    /**
     * Null and empty lists both count as having no options.
     */
    private fun hasDeliveryOptions(deliveryOptions: List<ElviRiaOptionsModel>?): Boolean {
        return deliveryOptions != null && deliveryOptions.size > 0
    }

    /**
     * Returns the position of the first child flagged selected. Children of other types are
     * skipped, and -1 is returned when the list is null or nothing is selected.
     */
    private fun findSelectedIndex(menuItems: List<ElviRiaMenuItem?>?): Int {
        if (menuItems != null) {
            for (i in menuItems.indices) {
                val menuItem = menuItems[i]
                val childMenuItem = menuItem as? TicketDeliveryChildMenuItem
                if (childMenuItem != null && childMenuItem.isSelected) {
                    return i
                }
            }
        }
        return -1
    }

    override fun showCollectAtStationSearch(index: Int) {
        // The station comes from the saved collect-at-station search. If that search or its
        // station is null, the origin of the last ticket search is used instead.
        val lastSearched = mPreferencesManager.collectStationSearchedLocation
        val station = (
            if (lastSearched != null && lastSearched.searchedStation != null) lastSearched.searchedStation
            else {
                val lastSearch = mPreferencesManager.getLastTicketSearch()
                if (lastSearch != null) lastSearch.origin else null
            }
            )
        // The analytics event is sent even when no station is found.
        Analytics.trackEvent("ElviRia - collectAtStationLastSearch: $lastSearched from location: $station")
        // Without a station the controller is not called. An index of -1 is still passed through
        // when a station exists.
        station?.let { mController.onCollectLocationSelected(index, it) }
    }

    override fun showLoadError(errorMessage: String?) {
        binding.viewFlipper.displayedChild = 1
        binding.errorText.text = errorMessage
    }

    override fun setSmartcardDetails(smartCardDetails: ITSOSmartCardDetails?) {
        this.smartCardDetails = smartCardDetails
    }

    // Description / info / order helpers

    override fun setItemLabel(description: String?, index: Int) {
        mElviRiaAdapter!!.addDescription(description, index)
    }

    override fun showOrderTitle(orderTitle: String?, index: Int) {
        mElviRiaAdapter!!.addOrderTitle(orderTitle, index)
    }

    override fun setItemSubtitle(stationName: String, index: Int) {
        mElviRiaAdapter!!.addLoadAtStation(stationName, index)
    }

    override fun addInfo(deliveryInfo: DeliveryInfo, index: Int) {
        mElviRiaAdapter!!.addInfo(deliveryInfo, index)
    }

    /**
     * Selection is exclusive: every child across all groups is deselected before the one at
     * selectedPosition is set.
     */
    override fun setItemSelected(selectedPosition: Int, isSelected: Boolean) {
        clearSelections()
        mElviRiaAdapter!!.setChildSelected(selectedPosition, isSelected)
    }

    override fun clearCollectLocation() {
        mPreferencesManager.saveCollectAtStationLocation(null)
    }

    /**
     * The description is restored before clearSelections, because it reads the adapter's selected
     * child first.
     */
    override fun clearSmartcardSelection() {
        updateDeliveryDescription()
        clearSelections()
    }

    /**
     * Every group must have non-null children, and every child must be a
     * TicketDeliveryChildMenuItem, or the cast throws. A full notifyDataSetChanged redraws the
     * list.
     */
    override fun clearSelections() {
        for (menuItem in mElviRiaAdapter!!.parentItems) {
            for (child in menuItem!!.children!!) {
                (child as TicketDeliveryChildMenuItem).isSelected = false
            }
        }
        mElviRiaAdapter!!.notifyDataSetChanged()
    }

    /**
     * Acts only when a position is given and ITSO smartcard data is cached. It then selects that
     * row, labels it with the masked card number and sets the load-at-station subtitle.
     */
    override fun setCollectLocation(smartcardPosition: Int, mLocationFrom: FirstGroupLocation) {
        if (smartcardPosition != -1 && itsoSmartcardData != null) {
            val maskValue = ProgressUtils.maskNumber(itsoSmartcardData!!.getItsoSmartcardNumberUnmasked())
            setItemSelected(smartcardPosition, true)
            setItemLabel(
                mContext!!.getString(R.string.delivery_option_smartcard_ending, maskValue),
                smartcardPosition
            )
            setItemSubtitle(
                mContext!!.getString(
                    R.string.itso_load_at_location,
                    itsoSmartcardData!!.getItsoSmartcardLoadAtLocationDescription()
                ),
                smartcardPosition
            )
        }
    }

    override fun showEmptySmartcards() {
        var position: Int? = null
        // If several groups contain a matching child, the last one found wins. If none match,
        // nothing is shown.
        for (menuItem in mElviRiaAdapter!!.parentItems) {
            // the smartcard order details go on the child of type 6
            val itsoChild = menuItem!!.children!!.firstOrNull { it!!.getChildType() == 6 }
            if (itsoChild != null) {
                position = mElviRiaAdapter!!.indexOfItem(itsoChild)
            }
        }
        position?.let {
            showOrderTitle(
                mContext!!.getString(R.string.delivery_option_load_at_station_smartcard_order_title),
                it
            )
            setItemLabel(
                mContext!!.getString(R.string.delivery_option_load_at_station_smartcard_order_description),
                it
            )
            addInfo(
                DeliveryInfoText(
                    mContext!!.getString(R.string.delivery_option_load_at_station_smartcard_order_info),
                    R.color.contentActionPrimary
                ),
                it
            )
        }
    }

    override fun selectedOption(): TicketDeliveryChildMenuItem? {
        return mElviRiaAdapter?.selectedChild
    }

    private fun updateDeliveryDescription() {
        // Only SMART_CARD and ITSO_FULFILLMENT selections get their default description back.
        // Other options and no selection leave labels unchanged.
        val deliveryOption = mElviRiaAdapter!!.selectedChild
        deliveryOption?.let {
            if (deliveryOption.deliveryOption === DeliveryOption.SMART_CARD) {
                showDeliveryDescription(deliveryOption, R.string.delivery_option_load_on_to_smartcard_description)
            } else if (deliveryOption.deliveryOption === DeliveryOption.ITSO_FULFILLMENT) {
                showDeliveryDescription(deliveryOption, R.string.delivery_option_load_at_station_description)
            }
        }
    }

    private fun showDeliveryDescription(deliveryOption: TicketDeliveryChildMenuItem, descriptionId: Int) {
        // An option the adapter cannot find (-1) is skipped rather than labelled.
        val index = mElviRiaAdapter!!.indexOfOption(deliveryOption).takeIf { it != -1 }
        index?.let {
            setItemLabel(mContext?.getString(descriptionId), it)
        }
    }

    // Delivery option handling

    override fun onDeliveryOptionClicked(deliveryChildMenuItem: TicketDeliveryChildMenuItem?, index: Int) {
        deliveryChildMenuItem?.let {
            when (it.deliveryOption) {
                DeliveryOption.DOWNLOAD -> {
                    previousPosition = selectedPosition
                    selectedPosition = index
                    mController.resetSelection()
                    // Dropping the cached ITSO data means a later setCollectLocation makes no
                    // changes until new data arrives.
                    itsoSmartcardData = null
                    mController.onDeliveryOptionAccepted(index, previousPosition)
                }
                DeliveryOption.COLLECT -> {
                    previousPosition = selectedPosition
                    selectedPosition = index
                    // The collect flow is shown directly once the preference flag is set. Before
                    // that, the controller is asked for the demo first.
                    if (mPreferencesManager.isElviRiaViewed) {
                        mController.onCollectAtStationRequested(index, previousPosition)
                    } else {
                        mController.onElviRiaDemoRequested(index, previousPosition)
                    }
                }
                // Unlike the other branches, previousPosition is left unchanged here. The
                // selection is reset and an external page is opened.
                DeliveryOption.POST -> {
                    selectedPosition = index
                    mController.resetSelection()
                    mController.openUrl("https://www.operator.example/")
                }
                DeliveryOption.LOAD_TO_WALLET -> {
                    previousPosition = selectedPosition
                    selectedPosition = index
                    mController.onSmartcardDemoRequested(index, previousPosition)
                }
                DeliveryOption.ITSO_FULFILLMENT -> {
                    previousPosition = selectedPosition
                    selectedPosition = index
                    // If the ITSO demo was already viewed, selection proceeds at once. Otherwise
                    // the controller shows the demo first.
                    if (mPreferencesManager.isITSOElviRiaViewed) {
                        selectItsoOption(index, DeliveryOption.ITSO_FULFILLMENT, previousPosition)
                    } else {
                        mController.onItsoDemoRequested(index, previousPosition)
                    }
                }
                DeliveryOption.SMART_CARD -> {
                    previousPosition = selectedPosition
                    selectedPosition = index
                    mController.showSmartcardDialog(index, previousPosition)
                }
                else -> {}
            }
        }
    }

    override fun selectItsoOption(
        index: Int,
        deliveryOption: DeliveryOption,
        previousPosition: Int
    ) {
        // A stored token marks the user as logged in. With no token, the flag may still be true
        // from an earlier call or markLoggedIn.
        if (secureStorage.userAuthToken != null) {
            hasAuthToken = true
        }
        // A logged-in user gets a loading dialog while the controller handles the click. Otherwise
        // the controller takes the plain selection path.
        if (hasAuthToken) {
            showLoadingDialog(-1)
            mController.onDeliveryOptionClicked(index, deliveryOption, previousPosition)
        } else {
            mController.onDeliveryOptionSelected(index, deliveryOption, previousPosition)
        }
    }

    /**
     * Only ITSO_FULFILLMENT is handled; other options are ignored. The previousPosition field, not
     * a parameter, is passed on to navigation.
     */
    override fun selectDeliveryOption(selectedPosition: Int, deliveryOption: DeliveryOption) {
        if (deliveryOption === DeliveryOption.ITSO_FULFILLMENT) {
            // The error text is the same text displayError checks for, so it can lead to the "not
            // available" dialog.
            if (smartCardValid != null && !smartCardValid!!) {
                mController.showError("Selected deliveryoptionid is not available for this user")
            } else {
                mController.navigateToItsoDelivery(selectedPosition, deliveryOption, previousPosition)
            }
        }
    }

    override fun showDeliveryResult(elviRiaResponse: ElviRiaResponse) {
        dismissProgressDialog()
    }

    /**
     * The passed errorMessage is not shown. The toast always uses the generic unknown-error
     * string, and it is skipped when context is null.
     */
    override fun showErrorMessage(context: Context?, errorMessage: String?) {
        dismissProgressDialog()
        binding.viewFlipper.displayedChild = 1
        if (context != null) {
            Toast.makeText(
                context,
                context.resources.getString(R.string.unknown_error),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onRetry() {
        hideLoading()
    }

    /**
     * The matched message picks the dialog text, and unmatched messages fall back to the generic
     * error. In every case OK dismisses the dialog and closes the screen. mContext must be set.
     */
    override fun displayError(msg: String?) {
        dismissProgressDialog()
        if (StringUtils.contains("The collection date for the ITSO Smartcard tickets is not valid.", msg, true)) {
            val alertDialog = AlertDialog.Builder(mContext!!).create()
            alertDialog.setMessage("The collection date for the ITSO Smartcard tickets is not valid.")
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext!!.getString(R.string.ok)
            ) { dialog, which ->
                dialog.dismiss()
                mController.closeScreen()
            }
            alertDialog.show()
        } else if (StringUtils.contains("Selected deliveryoptionid is not available for this user", msg, true)) {
            val alertDialog = AlertDialog.Builder(mContext!!).create()
            alertDialog.setMessage("Selected Delivery Option is not available for this user.")
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext!!.getString(R.string.ok)
            ) { dialog, which ->
                dialog.dismiss()
                mController.closeScreen()
            }
            alertDialog.show()
        } else {
            val alertDialog = AlertDialog.Builder(mContext!!).create()
            alertDialog.setMessage(mContext!!.resources.getString(R.string.unknown_error))
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext!!.getString(R.string.ok)
            ) { dialog, which ->
                dialog.dismiss()
                mController.closeScreen()
            }
            alertDialog.show()
        }
    }

    override fun setItsoSmartcardData(returnData: ITSOSmartcardReturnData?) {
        itsoSmartcardData = returnData
    }

    override fun setSmartcardsVisible(userHasValidSmartCard: Boolean) {
        smartCardValid = userHasValidSmartCard
    }

    override fun showNoConnection() = showLoadError(mContext?.getString(R.string.ticket_delivery_no_connection))

    override fun showNoSelectionError() = showLoadError(mContext?.getString(R.string.ticket_delivery_no_options_selected))

    override fun markLoggedIn() {
        hasAuthToken = true
    }

    override fun setSmartcardError(error: SmartcardError?, index: Int) {
        error?.message()?.let { addInfo(DeliveryInfoText(it, R.color.contentActionPrimary), index) }
    }

    override fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun hasOptions(data: ElviRiaOptionsData?): Boolean {
        // Options count only when the builder accepts them under the current toggles and an auth
        // token is stored. Null data or null inner data is passed on as null options.
        val deliveryOptions = if (data != null && data.data != null) data.data.getDeliveryOptions() else null
        return TicketDeliveryMenuBuilder.isValid(deliveryOptions, featureToggleProvider.getToggles()) &&
            secureStorage.userAuthToken != null
    }
}
