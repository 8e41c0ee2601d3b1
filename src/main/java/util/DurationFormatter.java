package util;

/** Durations and delays as the route screen shows them. */
public final class DurationFormatter {

    private DurationFormatter() {
    }

    /** Seconds as "H h M min" or "M min" ("0 min" under a minute). */
    public static String formatDuration(int seconds) {
        int minutes = seconds / 60;
        return minutes >= 60 ? (minutes / 60) + " h " + (minutes % 60) + " min" : minutes + " min";
    }

    /** A delay in minutes as "N min late"; "" when there is none. */
    public static String formatDelay(long minutes) {
        return minutes > 0 ? minutes + " min late" : "";
    }
}
