package events;

/** An analytics event: its category, action and label. */
public final class AnalyticsEvent {
    public final String category;
    public final String action;
    public final String label;

    private AnalyticsEvent(Builder b) {
        category = b.category;
        action = b.action;
        label = b.label;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String category;
        private String action;
        private String label;

        public Builder category(String value) { category = value; return this; }
        public Builder action(String value) { action = value; return this; }
        public Builder label(String value) { label = value; return this; }
        public AnalyticsEvent build() { return new AnalyticsEvent(this); }
    }
}
