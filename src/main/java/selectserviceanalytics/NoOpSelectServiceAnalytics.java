package selectserviceanalytics;

/** Select-service analytics that send nothing. */
public class NoOpSelectServiceAnalytics implements SelectServiceAnalyticsContract {
}
