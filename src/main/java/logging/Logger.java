package logging;

import timber.log.Timber;

/** The app's log, over Timber. */
public final class Logger {

    /** A log under one tag. */
    public interface Tagged {
        void log(String message);
    }

    private Logger() {
    }

    public static void log(String message) {
        Timber.d(message);
    }

    public static void log(String format, Object... args) {
        Timber.d(format, args);
    }

    public static Tagged tag(String tag) {
        return message -> Timber.tag(tag).d(message);
    }
}
