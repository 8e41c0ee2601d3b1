/*
 * Holds a reference string and, on submit(), reports it as a screen view through AnalyticsService,
 * using the reference as the screen name.
 */
package app.request;

import app.analytics.AnalyticsService;

import app.analytics.AnalyticsScreen;

public class ReferenceSubmitter implements ReferenceSender {

    private String reference;

    private AnalyticsService gateway;

    public ReferenceSubmitter(AnalyticsService gateway) {
        this.gateway = gateway;
    }

    @Override
    public void setReference(String reference) {
        this.reference = reference;
    }

    @Override
    public void submit() {
        // Until setReference is called with a non-null value, submit() sends nothing.
        if (reference != null) {
            AnalyticsScreen screen = AnalyticsScreen.builder()
                    .screenName(reference)
                    .build();
            gateway.trackScreen(screen);
        }
    }
}
