// Stand-in for the analytics back ends (hosted analytics SDKs that cannot run here: screen views and
// events, the tag-management user tracking, the analytics identity): it keeps, in order, what the
// app sends, one line each.
package analyticsbackend;

import analytics.AnalyticsManager;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsScreen;
import app.analytics.AnalyticsService;
import tracking.TealiumAnalytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsBackend implements AnalyticsService, TealiumAnalytics, AnalyticsManager {

    /** What reached the back end: "screen name", "event category/action/label", "user event email", "event name", "reset". */
    public static final List<String> SENT = new CopyOnWriteArrayList<>();

    @Override
    public void trackScreen(AnalyticsScreen screen) {
        SENT.add("screen " + screen.screenName);
    }

    @Override
    public void trackEvent(AnalyticsEvent event) {
        SENT.add("event " + event.category + "/" + event.action + "/" + event.label);
    }

    @Override
    public void trackUser(String email, String event) {
        SENT.add("user " + event + " " + email);
    }

    @Override
    public void trackEvent(String name) {
        SENT.add("event " + name);
    }

    @Override
    public void reset() {
        SENT.add("reset");
    }
}
