// Stand-in for the analytics back end (a hosted analytics SDK that cannot run here): it keeps, in
// order, the screen views and events the app sends, one line each.
package analyticsbackend;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsScreen;
import app.analytics.AnalyticsService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsBackend implements AnalyticsService {

    /** What reached the back end: "screen name" or "event category/action/label". */
    public static final List<String> SENT = new CopyOnWriteArrayList<>();

    @Override
    public void trackScreen(AnalyticsScreen screen) {
        SENT.add("screen " + screen.screenName);
    }

    @Override
    public void trackEvent(AnalyticsEvent event) {
        SENT.add("event " + event.category + "/" + event.action + "/" + event.label);
    }
}
