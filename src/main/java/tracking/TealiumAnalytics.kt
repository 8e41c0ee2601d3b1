package tracking

/** User and event tracking of the tag-management analytics. */
interface TealiumAnalytics {
    fun trackUser(email: String, event: String)
    fun trackEvent(name: String)
}
