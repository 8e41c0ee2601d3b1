/*
 * Actions the fare selection screen forwards to its controller: cancelling or retrying a load,
 * dismissing an error, choosing or inspecting fares, switching fare class, premium info.
 */
package ticketselectioncontroller

import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare

/** What the fare selection screen's taps ask for. */
interface SelvoDorController {
    fun cancelLoading()
    fun dismissError()
    fun retry()
    fun selectDoubleSingleFare(doubleSingleFare: DoubleSingleFare)
    fun showFareDetails(fare: Fare)
    fun showFareSummary(doubleSingleFare: DoubleSingleFare)
    fun selectFare(fare: Fare)
    fun selectStandardPremium()
    fun selectFirstClass()
    fun showPremiumInfo()
}
