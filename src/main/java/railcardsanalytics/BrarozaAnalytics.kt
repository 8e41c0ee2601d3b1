package railcardsanalytics

/** Records what the user does with railcards. */
fun interface BrarozaAnalytics {
    fun track(event: String)
}
