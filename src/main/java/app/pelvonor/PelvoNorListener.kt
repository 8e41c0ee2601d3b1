package app.pelvonor

import com.selridex.app.model.route.Disruption
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacity
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult
import java.util.Date
import java.util.HashMap

/** What the rail calling points screen hears from its presentation (the user) and its network manager (the backend). */
interface PelvoNorListener {
    fun onRefresh()

    fun onRetry()

    fun onTrainChanged(trainId: String?)

    fun onDestinationChanged(station: String?)

    /** A new journey from [station] at [time] (HH:mm) on [date], towards [location]. */
    fun onTimeChanged(station: String?, time: String?, date: Date?, location: String?)

    fun onResultLoaded(result: RailServiceResult)

    fun onCapacityLoaded(capacity: HashMap<String, RailCapacity>, fromWidget: Boolean)

    fun onLoadError()

    fun onDisruptionsLoaded(disruptions: List<Disruption>)
}
