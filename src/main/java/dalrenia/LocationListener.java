/*
 * View callback for a chosen location, given by name and map coordinates.
 */
package dalrenia;

import app.view.loading.RefreshableView;

import com.google.android.gms.maps.model.LatLng;

public interface LocationListener extends RefreshableView {

    void onLocationSelected(String location, LatLng coordinates);

}
