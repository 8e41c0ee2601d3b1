package premiumanalytics

/** The fare selection's analytics screen in the premium flavour (its name is the screen's name). */
class PremiumAnalyticsScreen
