/*
 * Logs an analytics event named journeyRouteOptionSelected, with the stored context, each time a
 * route option is reported as selected.
 */
package alrivo;

import android.content.Context;

import app.feedback.EventLogger;

public class AlriVoPresenter implements RouteOptionListener {
    private EventLogger analytics;

    private Context context;

    public AlriVoPresenter(EventLogger analytics, Context context) {
        this.analytics = analytics;
        this.context = context;
    }

    @Override
    public void onRouteOptionSelected() {
        analytics.logEvent(context, "journeyRouteOptionSelected");
    }
}
