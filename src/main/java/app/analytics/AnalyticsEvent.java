/*
 * An immutable analytics event made through its Builder. Setters can be chained in any order, and
 * build() copies the current values into final public fields.
 */
package app.analytics;

/** An event: its category, action and label. */
public final class AnalyticsEvent {

    public final String category;
    public final String action;
    public final String label;

    /**
     * The constructor is private, so events can only come from Builder.build().
     */
    private AnalyticsEvent(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String category;
        private String action;
        private String label;

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        /**
         * Nothing is validated, so unset fields stay null. The same builder can build again, and
         * each call gives a new event.
         */
        public AnalyticsEvent build() {
            return new AnalyticsEvent(category, action, label);
        }
    }
}
