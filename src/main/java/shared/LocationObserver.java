package shared;

import com.google.android.gms.maps.model.LatLng;

/** Observes a place picked on a screen: its name and position. */
public interface LocationObserver {
    void onLocationSelected(String location, LatLng coordinates);
}
