package logging;

import timber.log.Timber;

/** Debug logging under a tag. */
public final class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public void log(String message) {
        Timber.tag(tag).d(message);
    }
}
