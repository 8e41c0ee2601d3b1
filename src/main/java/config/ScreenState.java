package config;

/** A screen's state as its view is told it: what it shows, and how a request ended. */
public final class ScreenState {

    private ScreenState() {
    }

    /** What a screen is showing. */
    public enum State { LOADING, EMPTY, LOADED, FAILED }

    /** How a screen's request ended: the message for the user, and whether trying again may help. */
    public static final class Result {
        public final String message;
        public final boolean retryable;

        public Result(String message, boolean retryable) {
            this.message = message;
            this.retryable = retryable;
        }
    }
}
