package common;

/** A screen that can take the back press itself. */
public interface BackPressHandler {
    /** True when the press was handled. */
    boolean handleBackPressed();
}
