package analytics

/** The analytics identity; reset when the user changes. */
interface AnalyticsManager {
    fun reset()
}
