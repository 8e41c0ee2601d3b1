package location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The device's location from the GPS provider, passed on to each listener once; listens while any
 * listener is added. Callers hold the location permission.
 */
@SuppressLint("MissingPermission")
public class LocationTracker implements LocationListener {

    private final LocationManager manager;
    private final Set<LocationUpdateListener> listeners = new LinkedHashSet<>();

    public LocationTracker(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isEnabled() {
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void addListener(LocationUpdateListener listener) {
        if (listeners.add(listener) && listeners.size() == 1) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10_000, 10, this, Looper.getMainLooper());
        }
    }

    public void removeListener(LocationUpdateListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            manager.removeUpdates(this);
        }
    }

    /** The last known fix, or null when there is none or no permission to read it. */
    public Location lastLocation() {
        try {
            return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Passes the last known fix on again. */
    public void refresh() {
        Location last = lastLocation();
        if (last != null) {
            onLocationChanged(last);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        for (LocationUpdateListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }
}
