package events;

/** An analytics screen view. */
public final class AnalyticsScreen {
    public final String screenName;

    private AnalyticsScreen(String screenName) {
        this.screenName = screenName;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String screenName;

        public Builder screenName(String value) { screenName = value; return this; }
        public AnalyticsScreen build() { return new AnalyticsScreen(screenName); }
    }
}
