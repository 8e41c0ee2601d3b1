package datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The backend's ISO local date-times ("2026-12-16T09:05:00"), formatted and compared. */
public final class DateUtils {

    public static final String dateTimeFormat = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String timeFormat = "HH:mm";

    private DateUtils() {
    }

    /** The date-time in the given pattern; "" for a missing or unreadable one. */
    public static String format(String dateTime, String pattern) {
        Calendar calendar = toCalendar(dateTime);
        return calendar == null ? "" : new SimpleDateFormat(pattern, Locale.UK).format(calendar.getTime());
    }

    public static Calendar toCalendar(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(dateTimeFormat, Locale.UK).parse(dateTime));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whole minutes from one date-time to the other. */
    public static long difference(String from, String to) {
        return (toCalendar(to).getTimeInMillis() - toCalendar(from).getTimeInMillis()) / 60000;
    }
}
