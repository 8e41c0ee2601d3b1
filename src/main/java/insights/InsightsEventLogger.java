package insights;

/** Records the searches made, for the operator's insights. */
public interface InsightsEventLogger {

    void logSearch(String origin, String destination);
}
