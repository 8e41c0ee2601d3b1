package calendars;

import java.util.Calendar;

public final class CalendarUtils {
    /** True when the time is the current minute. */
    public static boolean isNow(Calendar time) {
        return Math.abs(time.getTimeInMillis() - System.currentTimeMillis()) < 60_000;
    }
}
