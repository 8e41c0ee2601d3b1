/*
 * Declares the calls a presenter makes on the ticket delivery screen: setup and release, loading,
 * connection and error states, drawing the delivery options, and row updates addressed by index
 * for labels, subtitles, info, smartcard errors and collect locations. Selection is set through
 * setItemSelected, setSelectedPosition and selectDeliveryOption, read back through selectedOption,
 * and cleared in part or as a whole.
 */
package app.elviria

import android.content.Context
import android.os.Bundle
import android.view.View
import adaptermodel.DeliveryInfo
import adaptermodel.TicketDeliveryChildMenuItem
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaResponse
import com.selridex.main.tabs.tickets.rail.screens.itsodelivery.net.model.ITSOSmartcardReturnData
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartCardDetails
import core.DeliveryOptions.Option
import deliveryoption.SmartcardError

/** The ticket delivery screen's view, as its fragment drives it (ElviRiaPresenter). */
interface ElviRiaView {
    fun initView(view: View, savedInstanceState: Bundle?, context: Context)
    fun showLoading()
    fun hideLoading()
    fun dismissProgressDialog()
    fun showNoConnection()
    fun onRefreshComplete()
    fun release()
    /**
     * Carries the whole delivery state in one call: the options, the smartcard return data, a
     * position, the journey and the earlier chosen fulfilment type and collect location; only
     * options and position are non-null.
     */
    fun renderOptions(options: ElviRiaOptionsData, itsoData: ITSOSmartcardReturnData?, position: Int, journeyParams: JourneyParams?,
                      selectedFulfilmentTypeName: String?, selectedCollectLocation: String?, smartcardDetails: ITSOSmartCardDetails?)
    fun showCollectAtStationSearch(index: Int)
    fun showLoadError(errorMessage: String?)
    fun setSmartcardDetails(smartCardDetails: ITSOSmartCardDetails?)
    /**
     * The index picks the option row whose label changes, as with the other index-taking setters.
     */
    fun setItemLabel(description: String?, index: Int)
    fun showOrderTitle(orderTitle: String?, index: Int)
    fun setItemSubtitle(stationName: String, index: Int)
    fun addInfo(deliveryInfo: DeliveryInfo, index: Int)
    fun setItemSelected(selectedPosition: Int, isSelected: Boolean)
    fun clearCollectLocation()
    fun clearSmartcardSelection()
    fun clearSelections()
    fun setCollectLocation(smartcardPosition: Int, mLocationFrom: FirstGroupLocation)
    fun showEmptySmartcards()
    fun selectedOption(): TicketDeliveryChildMenuItem?
    fun selectItsoOption(index: Int, deliveryOption: Option, previousPosition: Int)
    fun selectDeliveryOption(selectedPosition: Int, deliveryOption: Option)
    fun showDeliveryResult(elviRiaResponse: ElviRiaResponse)
    fun showErrorMessage(context: Context?, errorMessage: String?)
    fun onRetry()
    fun displayError(msg: String?)
    fun setItsoSmartcardData(returnData: ITSOSmartcardReturnData?)
    fun setSmartcardsVisible(userHasValidSmartCard: Boolean)
    fun setSelectedPosition(position: Int)
    /**
     * Answered by the view from the given data, which may be null.
     */
    fun hasOptions(data: ElviRiaOptionsData?): Boolean
    fun showNoSelectionError()
    fun markLoggedIn()
    /**
     * The error is nullable, so one call can both set and clear a row's smartcard error.
     */
    fun setSmartcardError(error: SmartcardError?, index: Int)
}
