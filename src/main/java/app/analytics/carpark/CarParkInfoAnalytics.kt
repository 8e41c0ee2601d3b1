package app.analytics.carpark

/** The car park details screen's analytics; the presenter's names join the tracker's. */
interface CarParkInfoAnalytics {
    fun trackScreenView()
    fun trackMapDirectionsTapped()
    fun trackRefreshTapped()

    fun trackScreenOpened() = trackScreenView()
    fun trackGetDirections() = trackMapDirectionsTapped()
    fun trackRefresh() = trackRefreshTapped()
}
