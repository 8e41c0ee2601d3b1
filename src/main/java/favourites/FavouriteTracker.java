/*
 * Sends one analytics event for each added favourite; release drops the service, after which
 * trackFavouriteAdded does nothing.
 */
package favourites;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsService;

/** Reports favourites added, until released. */
public class FavouriteTracker {
    private AnalyticsService analytics;

    public FavouriteTracker(AnalyticsService analytics) {
        this.analytics = analytics;
    }

    public void trackFavouriteAdded() {
        // The service is null after release, so later calls are ignored rather than sent.
        if (analytics != null) {
            analytics.trackEvent(AnalyticsEvent.builder().category("Favourites").action("Favourite added").build());
        }
    }

    public void release() {
        analytics = null;
    }
}
