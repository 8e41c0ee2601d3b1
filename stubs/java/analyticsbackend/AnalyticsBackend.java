// Stand-in for the analytics back ends (the screen/event analytics service, the tag-management
// user tracking and the analytics identity): keeps what the app sends, in order, in SENT.
package analyticsbackend;

import analytics.AnalyticsManager;
import events.AnalyticsEvent;
import events.AnalyticsScreen;
import tracking.AnalyticsService;
import tracking.TealiumAnalytics;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public final class AnalyticsBackend implements AnalyticsService, TealiumAnalytics, AnalyticsManager {

    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<>());

    @Override public void trackScreen(AnalyticsScreen screen) { SENT.add("screen " + screen.screenName); }
    @Override public void trackEvent(AnalyticsEvent e) { SENT.add("event " + e.category + " | " + e.action + " | " + e.label); }
    @Override public void trackUser(String email, String event) { SENT.add("user " + event + " " + email); }
    @Override public void trackEvent(String name) { SENT.add("event " + name); }
    @Override public void reset() { SENT.add("reset"); }
}
