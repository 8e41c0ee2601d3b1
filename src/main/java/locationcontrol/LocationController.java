/*
 * Delegates refresh to the tracker, which re-sends its last known GPS fix to the current
 * listeners, or sends nothing when there is no fix.
 */
package locationcontrol;

import location.LocationTracker;

/** Asks for the device's location again. */
public class LocationController {

    private final LocationTracker tracker;

    public LocationController(LocationTracker tracker) {
        this.tracker = tracker;
    }

    public void refresh() {
        tracker.refresh();
    }
}
