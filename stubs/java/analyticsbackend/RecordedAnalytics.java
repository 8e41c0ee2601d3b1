// Stand-in for the analytics back end the app reports screens and events to: it keeps them in order
// in memory (and logs them) so that the start and the tests can see what was reported.
package analyticsbackend;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsScreen;
import app.analytics.AnalyticsService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecordedAnalytics implements AnalyticsService {
    /** "screen:<name>" and "event:<category>/<action>" in the order reported. */
    public static final List<String> REPORTED = new CopyOnWriteArrayList<>();

    @Override
    public void trackScreen(AnalyticsScreen screen) {
        record("screen:" + screen.screenName);
    }

    @Override
    public void trackEvent(AnalyticsEvent event) {
        record("event:" + event.category + "/" + event.action);
    }

    private static void record(String entry) {
        REPORTED.add(entry);
        System.out.println("analytics " + entry);
    }
}
