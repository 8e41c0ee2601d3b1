package selectserviceanalytics

/** The select-service analytics events; no call is made on them. */
interface SelectServiceAnalyticsTracker

class SelectServiceAnalyticsEvents : SelectServiceAnalyticsTracker

/** The select-service analytics provider; no call is made on it. */
interface SelectServiceAnalyticsProviderContract

class SelectServiceAnalyticsProvider : SelectServiceAnalyticsProviderContract
