package location;

import android.location.Location;

/** Hears the device's location fixes. */
public interface LocationUpdateListener {
    void onLocationChanged(Location location);

    void onLocationError(Throwable error);
}
