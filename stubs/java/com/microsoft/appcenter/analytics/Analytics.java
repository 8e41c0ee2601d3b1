// Stand-in for the App Center analytics SDK (com.microsoft.appcenter:appcenter-analytics), whose back end
// cannot be reached here: it keeps the events tracked.
package com.microsoft.appcenter.analytics;

import java.util.ArrayList;
import java.util.List;

public final class Analytics {

    public static final List<String> EVENTS = new ArrayList<>();

    private Analytics() {
    }

    public static synchronized void trackEvent(String name) {
        EVENTS.add(name);
    }
}
