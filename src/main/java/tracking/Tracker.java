package tracking;

/** Reports that a screen was shown. */
public interface Tracker {
    void trackScreen();
}
