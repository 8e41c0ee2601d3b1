/*
 * Loads one car park's data over the network and pushes each part to the attached CarParkView.
 * attach starts a one-second Timer and binds the view, and setSiteId stores the id, shows loading
 * and fetches. A successful response is stored in carParkInfo and lastUpdateTime, which the timer
 * reads on each tick to update or hide the refresh-time label. refresh fetches again only when no
 * load has succeeded yet or more than refreshInterval has passed since the last one. detach
 * cancels the timer.
 */
package carpark

import app.analytics.carpark.CarParkInfoAnalytics
import com.selridex.app.model.carparking.CarParkInfo
import com.selridex.net.models.UserFriendlyException
import com.selridex.net.models.failuresToException
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import app.api.NetworkManager
import timber.log.Timber

/**
 * Loads and displays [CarParkInfo] objects
 */
class CarParkPresenter(private val networkManager: NetworkManager, private val carParkInfoAnalytics: CarParkInfoAnalytics) : BasePresenter<CarParkView>() {

    companion object {
        /**
         * Minimum gap between successful loads for a user refresh, in milliseconds (one minute).
         */
        private const val refreshInterval = 60000L
    }

    private var siteId = ""
    private var carParkInfo: CarParkInfo? = null
    private var refreshTimer: Timer? = null
    private var lastUpdateTime: Long? = null

    /**
     * True only once info has loaded with both occupied and percentage set; this decides whether
     * the refresh-time label is shown.
     */
    private val hasSpaceData get() = carParkInfo?.let {
        it.occupied != null && it.percentage != null
    } ?: false


    fun attach(view: CarParkView) {
        carParkInfoAnalytics.trackScreenOpened()
        startRefreshTimer()
        super.attachView(view)
    }

    /**
     * Ticks every 1000 ms starting at once, on the Timer's own thread rather than the UI thread;
     * each attach creates a new Timer.
     */
    private fun startRefreshTimer() {
        refreshTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    onTimerTick()
                }
            }, 0, 1000L)
        }
    }

    override fun detach() {
        super.detach()
        refreshTimer?.cancel()
    }

    fun setSiteId(siteId: String) {
        this.siteId = siteId
        getView()?.showLoading()
        fetchCarPark()
    }

    fun openDirections() {
        val carPark = carParkInfo ?: return

        val gmapsPackageName = "com.google.android.apps.maps"
        val uri = "https://www.google.com/maps/dir/?api=1&destination=${carPark.latitude},${carPark.longitude}"

        getView()?.openMapApp(gmapsPackageName, uri)
        carParkInfoAnalytics.trackGetDirections()
    }

    private fun fetchCarPark() {
        when {
            // A blank id shows the error without a request. The fragment sends an Int as text, so
            // "0" still reaches the network.
            siteId.trim() == "" -> {
                getView()?.showError()
            }
            else -> getDisposables().add(networkManager.getCarParkInfo(siteId)
                .failuresToException()
                .subscribe(
                        { handleCarParkInfo(it.data) },
                        handler@ {
                            when (it) {
                                is UserFriendlyException -> {
                                    // Only user-friendly failures get a dialog; every failure ends
                                    // in the error view.
                                    getView()?.basicDialog(it)
                                }
                            }
                            getView()?.showError()
                        }
                ))

        }
    }

    /**
     * Before any load, lastUpdateTime is null and elapsed time is measured from 0, but the label
     * stays hidden because hasSpaceData is false.
     */
    private fun onTimerTick() {
        val currentTime = Calendar.getInstance().timeInMillis
        notifyRefreshTime(currentTime - (lastUpdateTime ?: 0))
    }


    private fun handleCarParkInfo(carPark: CarParkInfo) {
        carParkInfo = carPark

        // Must precede the section calls below, because it hides every section before showing the
        // base ones.
        getView()?.showCarParkInfo(carPark)

        when {
            carPark.occupied != null && carPark.percentage != null -> {
                // Free spaces are capacity minus occupied: capacity 200 and occupied 150 shows 50.
                getView()?.showSpaces(carPark.capacity, carPark.capacity - carPark.occupied.toInt())
            }

            // Without live counts, a coming-soon car park shows as unavailable and any other one
            // keeps its loading state.
            carPark.isComingSoon -> {
                getView()?.showSpacesUnavailable()
            }

            else -> {
                getView()?.showSpacesLoading()
            }
        }

        when {
            carPark.rates.isEmpty() -> {
                getView()?.hideTariffs()
            }

            else -> {
                getView()?.showTariffs(carPark.rates)
            }
        }

        getView()?.showSpacesInfo(carPark.capacity.toString(), carPark.blueBadgeSpaces.toString(), carPark.evBays)

        updateLastRefresh()
        // Stamping the time and sending 0 resets the elapsed time shown, before the next tick.
        notifyRefreshTime(0)

        // Fixed separators are used and only the outer whitespace is trimmed, so "1 Road" with an
        // empty address2 gives "1 Road , Town, PC".
        val address = carPark.address1 + " " + carPark.address2 + ", " + carPark.city + ", " + carPark.postcode
        val formattedAddress = address.trim()
        val loc = Pair(carPark.latitude, carPark.longitude)
        getView()?.showAddress(formattedAddress, loc)

        showFirstDescription()
    }

    private fun showFirstDescription() {
        // Uses the first rate with a non-empty description. If none has one, the
        // further-information text is left unchanged.
        carParkInfo?.rates?.firstOrNull { !it.description.isNullOrEmpty() }?.description?.let {
            getView()?.showFurtherInformation(it)
        }
    }

    private fun notifyRefreshTime(time: Long) {
        if (hasSpaceData) {
            getView()?.showRefreshTimeLater(time)
        } else getView()?.hideRefreshTime()
    }

    private fun updateLastRefresh() {
        lastUpdateTime = Calendar.getInstance().timeInMillis
    }

    /**
     * Start a refresh of the car park details.
     *
     * If there has been a previous attempt at refreshing, check if
     * "refreshInterval" has passed and if so, start a refresh.
     *
     * If it hasn't been "refreshInterval" yet, don't start a refresh.
     */
    fun refresh() {
        // Example: with the last load 15000 ms ago, 15000 < 60000, so it logs (60000 - 15000) /
        // 1000 = 45 seconds and only hides the spinner; at 70000 ms ago it fetches. With no
        // successful load yet, lastUpdateTime is null and it fetches directly.
        var refreshStarted = false

        val curTime = Calendar.getInstance().timeInMillis
        lastUpdateTime?.let { lastUpdate ->
            refreshInterval.let {
                if (curTime > lastUpdate + it) {
                    refreshCarPark()
                    refreshStarted = true

                    Timber.d("Refresh Starting")
                } else {
                    Timber.d("Attempted to refresh, wait ${(it - (curTime - lastUpdate)) / 1000} more second(s).")
                    // With no view attached, refreshStarted stays false, so the fetch below runs
                    // even inside the interval.
                    getView()?.let { view ->
                        view.hideRefreshIndicator()
                        refreshStarted = true
                    }
                }
            }
        }

        if (!refreshStarted) {
            refreshCarPark()
            Timber.d("Refresh Starting, no previous request attempted to compare against")
        }
    }

    /**
     * Every started refresh is counted in analytics, including one that later fails.
     */
    private fun refreshCarPark() {
        fetchCarPark()
        carParkInfoAnalytics.trackRefresh()
    }
}
