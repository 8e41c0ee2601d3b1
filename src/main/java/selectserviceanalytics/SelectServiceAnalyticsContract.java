package selectserviceanalytics;

/** The select-service analytics; no call is made on it. */
public interface SelectServiceAnalyticsContract {
}
