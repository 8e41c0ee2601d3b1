package network

import app.pelvonor.PelvoNorListener
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsRequest
import core.DeliveryOptions.Option
import elviria.ElviRiaCallbacks
import org.json.JSONObject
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
class NetworkManager(private val api: app.api.NetworkManager, private val listener: PelvoNorListener?) {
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
            listener?.onResultLoaded(result)
            listener?.onDisruptionsLoaded(result.disruptions.orEmpty())
            if (trainId != null) loadCapacity(result.runDate, trainId)
        }, { listener?.onLoadError() }))
    }

    private fun loadCapacity(runDate: String?, trainId: String) {
        disposables.add(api.getRailCapacity(runDate, trainId).map { body(it).data }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener?.onCapacityLoaded(it, false) }, { Timber.d(it, "no capacity for %s", trainId) }))
    }

    // region Ticket delivery: the basket's delivery options, the choice sent, the customer's smartcards
    private var elviRia: ElviRiaCallbacks? = null

    constructor(api: app.api.NetworkManager, callbacks: ElviRiaCallbacks) : this(api, null) {
        elviRia = callbacks
    }

    private fun <T : Any> run(call: Observable<Response<T>>, answer: (T) -> Unit, failure: (Throwable) -> Unit) {
        disposables.add(call.map { body(it) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(answer, failure))
    }

    fun refresh() = run(api.getDeliveryOptions(), { elviRia?.onDeliveryOptionsLoaded(it) }, { elviRia?.onFetchError(it) })

    /** Sends the choice; a refusal with the backend's message goes to the screen as a delivery error. */
    fun submitDeliveryOptions(request: ElviRiaOptionsRequest) = run(api.setDeliveryOptions(request), { elviRia?.onElviRiaSubmitted(it) }) {
        val message = (it as? HttpException)?.response()?.errorBody()?.string()?.let { body -> runCatching { JSONObject(body).optString("message") }.getOrNull() }
        if (message.isNullOrEmpty()) elviRia?.onRequestFailed(it) else elviRia?.showError(message)
    }

    fun loadWithPico() = loadWithoutPico()

    fun loadWithoutPico() = run(api.getSmartcards(), { elviRia?.onSmartcardsLoaded(it) }, { elviRia?.onLoadError(it) })

    /** The customer's smartcards answer when the session holds: the ITSO load goes on, else the option is chosen again. */
    fun processDelivery(position: Int, deliveryOption: Option, previousPosition: Int) =
        run(api.getSmartcards(), { elviRia?.onPicoLoginResult(true, position, deliveryOption, previousPosition) },
            { elviRia?.onPicoLoginResult(false, position, deliveryOption, previousPosition) })
    // endregion

    private fun <T> body(response: Response<T>): T = if (response.isSuccessful) response.body()!! else throw HttpException(response)
}
