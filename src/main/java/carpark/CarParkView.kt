/*
 * The methods a car park details presenter calls to fill the screen: details, live spaces state,
 * parking counts, tariffs, address and map, refresh time, further information, loading and errors.
 */
package carpark

import com.selridex.app.model.carparking.CarParkInfo
import com.selridex.app.model.carparking.CarParkRate
import com.selridex.net.models.UserFriendlyException

/** The car park details screen as its presenter sees it. */
interface CarParkView {
    fun showCarParkInfo(carParkInfo: CarParkInfo)
    fun showSpaces(capacity: Int, availableSpaces: Int)
    fun showSpacesLoading()
    fun showSpacesUnavailable()
    /**
     * The total and blue badge counts arrive as strings and the EV count as an int, the same shape
     * CarParkParkingView.setSpaces takes.
     */
    fun showSpacesInfo(totalSpaces: String, blueBadgeSpaces: String, evSpaces: Int)
    fun hideRefreshIndicator()
    fun showTariffs(rates: List<CarParkRate>)
    fun hideTariffs()
    fun showAddress(address: String, loc: Pair<Double, Double>)
    fun hideRefreshTime()
    fun showRefreshTimeLater(refreshTime: Long)
    fun openMapApp(packageName: String, url: String)
    fun showFurtherInformation(body: String)
    fun showLoading()
    fun showError()
    /**
     * Takes the exception itself, so the view chooses the dialog's text.
     */
    fun basicDialog(e: UserFriendlyException)
}
