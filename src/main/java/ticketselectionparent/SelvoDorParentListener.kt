package ticketselectionparent

import com.selridex.app.model.selvodor.Fare

/** The fare selection's parent screen: told of the fare chosen. */
interface SelvoDorParentListener {
    fun onFareChosen(fare: Fare)
}
