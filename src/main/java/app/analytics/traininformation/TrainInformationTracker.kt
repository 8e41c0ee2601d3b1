package app.analytics.traininformation

/** What the train information (rail calling points) screen reports. */
interface TrainInformationTracker {
    fun trackScreenView()

    fun trackRefreshTapped()
}
