/*
 * Formats a Calendar day as UK-locale text for display or as yyyy-MM-dd; a null day gives null.
 */
package presenterhelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Formats dates for the screens and for the backend. */
public class PresenterHelper {

    /**
     * Each call builds its own formatter, so no formatter is shared.
     */
    public String displayDate(Calendar day) {
        return day == null ? null : new SimpleDateFormat("EEE d MMM yyyy", Locale.UK).format(day.getTime());
    }

    public String isoDate(Calendar day) {
        return day == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(day.getTime());
    }
}
