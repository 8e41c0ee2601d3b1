package app.analytics.carpark

/** The car park search screen's analytics; the presenter's names join the tracker's. */
interface ZalsaNexAnalytics {
    fun trackScreenView()
    fun trackSearchSucceeded()
    fun trackSearchFailed()

    fun trackScreenShown() = trackScreenView()
    fun trackSearchSuccess() = trackSearchSucceeded()
    fun trackSearchFailure() = trackSearchFailed()
}
