/*
 * Declares the calls the ticket delivery screen receives from its presenter, from network requests
 * and from the smartcard prompt, plus the calls its parent receives. Most selection calls pass a
 * position together with previousPosition, and several also pass a delivery Option.
 */
package elviria

import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaResponse
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartcardResult
import core.DeliveryOptions.Option
import selection.SelectionResult

/** What the ticket delivery screen answers: its presenter's choices, the network's results, the smartcard prompt's. */
interface ElviRiaCallbacks {
    fun onSmartcardDemoRequested(position: Int, previousPosition: Int)
    fun onRefreshRequested()
    /**
     * e is nullable, so an error can be reported with no throwable.
     */
    fun onDeliveryOptionError(e: Throwable?, position: Int, deliveryOption: Option, previousPosition: Int)
    fun onPicoLoginResult(success: Boolean, position: Int, deliveryOption: Option, previousPosition: Int)
    fun onCollectAtStationRequested(position: Int, previousPosition: Int)
    fun showError(error: String)
    fun onElviRiaDemoRequested(position: Int, previousPosition: Int)
    fun navigateToItsoDelivery(position: Int, deliveryOption: Option, previousPosition: Int)
    fun resetSelection()
    fun onItsoDemoRequested(position: Int, previousPosition: Int)
    fun onDeliveryOptionSelected(position: Int, deliveryOption: Option, previousPosition: Int)
    fun openUrl(url: String)
    fun onDeliveryOptionClicked(position: Int, deliveryOption: Option, previousPosition: Int)
    fun navigateToOrderSmartcard()
    /**
     * The smartcard result may be null.
     */
    fun onSmartcardsLoaded(result: ITSOSmartcardResult?)
    fun onLoadError(error: Throwable)
    fun onDeliveryOptionsLoaded(elviRiaOptionsData: ElviRiaOptionsData)
    fun onElviRiaSubmitted(elviRiaResponse: ElviRiaResponse)
    fun closeScreen()
    fun onRequestFailed(error: Throwable)
    fun updatePresentation()
    fun onCollectLocationSelected(position: Int, mLocationFrom: FirstGroupLocation)
    /**
     * Called by the smartcard prompt with a card on OK and with a null card on Cancel.
     */
    fun onSmartcardSelectionResult(result: SelectionResult)
    fun onFetchError(error: Throwable)
    fun showSmartcardDialog(position: Int, previousPosition: Int)
    fun onDeliveryOptionAccepted(position: Int, previousPosition: Int)
}

/** The ticket delivery screen's parent: goes back with the screen's result, shows its title. */
interface ElviRiaNavigator {
    /**
     * The result bundle may be null.
     */
    fun navigateBack(result: android.os.Bundle?)
    fun setTitle(titleId: Int)
}
