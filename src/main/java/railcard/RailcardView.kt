/*
 * Declares the callbacks a railcard presenter drives: loading on and off, the results of adding a
 * card and of linking and registering a device, the railcard list and detail, and errors in
 * several shapes.
 */
package railcard

import app.customer.DeviceRailcardsResponse
import app.device.AddCardResponse
import app.device.DeviceLinkResponse
import app.railcard.RailcardDetailResponse
import app.railcardlist.RailcardListResponse
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.UserFriendlyException

/** What the railcard presenter shows: its one view contract (the add and view screens implement it). */
interface RailcardView {
    fun showLoading()
    fun hideLoading()
    fun onCardAdded(response: AddCardResponse)
    fun showLoginRequired(exception: Exception)
    fun showError(error: Throwable)
    fun showErrors(errors: List<FGErrorCode>)
    fun showBraroza(response: RailcardListResponse)
    fun onDeviceLinked(response: DeviceLinkResponse)
    fun showRailcardDetail(response: RailcardDetailResponse)
    fun onDeviceRegistered(response: DeviceRailcardsResponse)
    /**
     * Either action may be null, so implementers must handle its absence.
     */
    fun onUserError(exception: UserFriendlyException, title: String?, message: String?, positive: (() -> Unit)?, negative: (() -> Unit)?)
}
