package app.season;

/**
 * SeasonType represents the different kind of season tickets
 */
public enum SeasonType {

    /**
     * Weekly
     */
    SEASON_WEEKLY("Weekly", 1),

    /**
     * Monthly
     */
    SEASON_MONTHLY("Monthly", 2),

    /**
     * Annual
     */
    SEASON_ANNUAL("Annual", 3);

    /**
     * order ranks the types from 1 for weekly to 3 for annual; value holds the label, and only
     * order is exposed.
     */
    private final int order;
    private final String value;

    SeasonType(String value, int order) {
        this.value = value;
        this.order = order;
    }

    public final int getOrder() {
        return order;
    }
}
