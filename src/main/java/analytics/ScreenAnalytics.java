package analytics;

/** The analytics of one screen, as the screen's base sees them. */
public interface ScreenAnalytics {
}
