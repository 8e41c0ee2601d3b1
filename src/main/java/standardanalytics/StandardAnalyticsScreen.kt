package standardanalytics

/** The fare selection's analytics screen in the other flavours (its name is the screen's name). */
class StandardAnalyticsScreen
