package app.flags;

final class FeatureToggles {
    /**
     * Always returns false, so any branch gated on it never runs.
     */
    public static boolean isFeatureEnabled() {
        return false;
    }
}
