package callingpointsanalytics

/** The calling points screen's analytics: the train information tracker under the name its screen uses. */
typealias AnalyticsTracker = app.analytics.traininformation.TrainInformationTracker
