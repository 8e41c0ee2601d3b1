package tracking;

/** A screen's analytics. */
public interface ScreenAnalytics {
}
