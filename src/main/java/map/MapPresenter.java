package map;

import androidx.fragment.app.Fragment;

import com.firsttranspennineexpress.R;
import com.google.android.gms.maps.model.LatLng;
import com.selridex.net.models.UnsupportedLocationError;

import java.util.function.Consumer;

import app.api.NetworkManager;
import app.dashboard.DashboardView;
import io.reactivex.Observable;
import logging.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import maprenderer.MapRenderer;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The dashboard's map: where it is centred, and what the backend has near there under the region
 * filter ("bus" stops of a region, or "train" stations), with that filter's travel alert and offers.
 */
public class MapPresenter {

    private final Fragment fragment;
    private final DashboardView view;
    private final NetworkManager network;
    private String regionType;

    public MapPresenter(Fragment fragment, DashboardView view, NetworkManager network) {
        this.fragment = fragment;
        this.view = view;
        this.network = network;
    }

    public void setRegionFilter(String regionType, String regionTag) {
        this.regionType = regionType;
        load(network.getNotifications(regionType, regionTag), view::showNotifications,
                error -> Logger.tag("MapPresenter").log("notifications: " + error));
    }

    public void centerOn(LatLng target) {
        ((MapRenderer) fragment.requireView().findViewById(R.id.map)).moveCamera(target);
    }

    public void loadNearby(LatLng target) {
        if ("bus".equals(regionType)) {
            load(network.findNearbyBusStops(target.longitude, target.latitude), view::showBusStops, view::onBusStopsError);
        } else {
            load(network.getTrainStations(target.longitude, target.latitude), view::showTrainStations, view::onTrainStationsError);
        }
    }

    /** A 403 means the backend does not serve this place; answers after the view is gone are dropped. */
    private <T> void load(Observable<Response<T>> call, Consumer<T> result, Consumer<Throwable> error) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> fragment.getView() != null)
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        result.accept(response.body());
                    } else if (response.code() == 403) {
                        view.onLocationError(new UnsupportedLocationError());
                    } else {
                        error.accept(new HttpException(response));
                    }
                }, error::accept);
    }
}
