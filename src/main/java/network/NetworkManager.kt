package network

import app.pelvonor.PelvoNorListener
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Loads a train service's calling points, disruptions and capacity for the calling points screen and hands them to
 * its listener. The query date is the loaded service's departure; the query type says what its time is (departure).
 */
class NetworkManager(private val api: app.api.NetworkManager, private val listener: PelvoNorListener) {
    private val disposables = CompositeDisposable()
    private var queryDate: Date? = null
    private var queryType: String? = "departure"

    fun getQueryDate() = queryDate

    fun getQueryType() = queryType

    /** A multi-leg service comes as its journey's calling points, joined. Capacity is looked up for [trainId]. */
    fun fetchPelvoNor(serviceId: String?, trainId: String?, multiLeg: Boolean) {
        load(if (multiLeg) api.getRailJourney(serviceId).map { body(it).journey } else api.getRailService(serviceId).map { body(it) }, trainId)
    }

    fun fetchTrain(trainId: String?, date: Date?, type: String?) {
        queryDate = date
        queryType = type
        load(api.getRailService(trainId).map { body(it) }, trainId)
    }

    fun cancel() = disposables.clear()

    private fun load(service: Observable<RailServiceResult>, trainId: String?) {
        disposables.add(service.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
            queryDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.UK).parse(result.departure)
            listener.onResultLoaded(result)
            listener.onDisruptionsLoaded(result.disruptions.orEmpty())
            if (trainId != null) loadCapacity(result.runDate, trainId)
        }, { listener.onLoadError() }))
    }

    private fun loadCapacity(runDate: String?, trainId: String) {
        disposables.add(api.getRailCapacity(runDate, trainId).map { body(it).data }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onCapacityLoaded(it, false) }, { Timber.d(it, "no capacity for %s", trainId) }))
    }

    private fun <T> body(response: Response<T>): T = if (response.isSuccessful) response.body()!! else throw HttpException(response)
}
