package app.api;

import com.selridex.app.model.route.PlanRouteResult;
import com.selridex.app.model.search.LocationSearchResult;
import com.selridex.main.tabs.plan.dashboard.net.models.BusStopsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.NotificationsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.TrainStationsResult;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Reaches the backend through Retrofit over TransportApi; its methods keep TransportApi's names. */
public class NetworkManager {

    private final TransportApi api;

    public NetworkManager(String baseUrl) {
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(TransportApi.class);
    }

    // ---- Journey planner tab (dashboard) ----

    public Observable<Response<BusStopsResult>> findNearbyBusStops(Double lon, Double lat) {
        return api.findNearbyBusStops(lon, lat);
    }

    public Observable<Response<TrainStationsResult>> getTrainStations(Double lng, Double lat) {
        return api.getTrainStations(lng, lat);
    }

    public Observable<Response<NotificationsResult>> getNotifications(String transport, String regionId) {
        return api.getNotifications(transport, regionId);
    }

    // ---- Journey planner tab (location and place search) ----

    public Observable<Response<LocationSearchResult>> searchPlaces(String searchString, Double latitude, Double longitude,
            String queryFieldKey) {
        return api.searchPlaces(searchString, latitude, longitude, queryFieldKey);
    }

    public Observable<Response<PlanRouteResult>> planRoute(String origin, String destination, String departureTimeInISO) {
        return api.planRoute(origin, destination, departureTimeInISO);
    }
}
