/*
 * An immutable screen-view record holding one screen name, created only through its Builder.
 */
package app.analytics;

/** A screen view, named by its screen name. */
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

        public Builder screenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        /**
         * The name is passed as is, so a builder whose name was never set yields a null
         * screenName.
         */
        public AnalyticsScreen build() {
            return new AnalyticsScreen(screenName);
        }
    }
}
