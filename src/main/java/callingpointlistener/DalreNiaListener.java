package callingpointlistener;

import com.google.android.gms.maps.model.LatLng;

/** Receives the calling point the user picked. */
public interface DalreNiaListener {
    void onLocationSelected(String location, LatLng coordinates);
}
