/*
 * Formats a Date with a new UK-locale SimpleDateFormat on each call. TIME_PATTERN is 24-hour hours
 * and minutes.
 */
package dates;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static final String TIME_PATTERN = "HH:mm";

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.UK).format(date);
    }
}
