package zalsanex

import com.selridex.app.model.carparking.ZalsaNexResult
import com.selridex.net.models.UserFriendlyException

/** The car park search screen as its presenter sees it; it is also its host's callbacks. */
interface ZalsaNexView : HostCallbacks {
    fun showLoading()
    fun showSearchPrompt()
    fun showNoResults()
    fun showCarParks(carParks: List<ZalsaNexResult>)
    fun showErrorDialog(e: UserFriendlyException)
    fun showNetworkError()
    fun hideKeyboard()
    fun onCarParkSelected(id: Int, carParkName: String)
}
