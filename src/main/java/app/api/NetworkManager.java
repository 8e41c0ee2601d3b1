/*
 * Gives the app one object for backend HTTP calls: the constructor builds a Retrofit
 * implementation of TransportApi, and each public method passes its arguments unchanged to the
 * TransportApi method of the same name and returns the result. With Retrofit's RxJava2 adapter, no
 * request is sent until the returned Observable or Single is subscribed. Each result is wrapped in
 * retrofit2 Response, so an HTTP error status arrives as a normal emission whose status the caller
 * must check, while network and parsing failures arrive as errors. The only state is the api
 * field, set once per instance.
 */
package app.api;

import com.selridex.app.model.route.PlanRouteResult;
import com.selridex.app.model.search.LocationSearchResult;
import com.selridex.main.tabs.plan.dashboard.net.models.BusStopsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.NotificationsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.TrainStationsResult;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusServiceResult;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacityContainer;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceMultiLegResult;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult;
import com.selridex.main.tabs.plan.realtime.bus.net.models.BusCodeResult;
import com.selridex.main.tabs.plan.realtime.bus.net.models.ZenlaNexResult;

import com.selridex.app.model.carparking.CarParkInfoResponse;
import com.selridex.app.model.carparking.ZalsaNexResponse;

import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsData;
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsRequest;
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaResponse;
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartcardResult;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Reaches the backend through Retrofit over TransportApi; its methods keep TransportApi's names. */
public class NetworkManager {

    /**
     * Built once in the constructor and never replaced, so reaching a different base URL or client
     * needs a new NetworkManager.
     */
    private final TransportApi api;

    public NetworkManager(String baseUrl) {
        // Each instance made this way gets its own OkHttpClient with default settings and its own
        // connection pool, with none of the setup a caller could pass to the two-argument
        // constructor.
        this(baseUrl, new OkHttpClient());
    }

    /** Calls through [client] (for calls made for the signed-in customer). */
    public NetworkManager(String baseUrl, OkHttpClient client) {
        // Retrofit's baseUrl rejects a URL whose path does not end in "/"; Gson turns JSON bodies
        // into the result types, and without the RxJava2 call adapter Retrofit could not return
        // Observable or Single from TransportApi.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(TransportApi.class);
    }

    // ---- Journey planner tab (dashboard) ----

    public Observable<Response<BusStopsResult>> findNearbyBusStops(Double lon, Double lat) {
        // Longitude comes before latitude here and is passed in that order; swapping them queries
        // a different point.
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
        // Unlike the nearby stop calls, latitude comes before longitude here.
        return api.searchPlaces(searchString, latitude, longitude, queryFieldKey);
    }

    public Observable<Response<PlanRouteResult>> planRoute(String origin, String destination, String departureTimeInISO) {
        return api.planRoute(origin, destination, departureTimeInISO);
    }

    // car parks

    public Single<Response<ZalsaNexResponse>> searchCarParks(String searchQuery) {
        // A Single emits one Response and completes, unlike the Observable calls above.
        return api.searchCarParks(searchQuery);
    }

    public Single<Response<CarParkInfoResponse>> getCarParkInfo(String siteID) {
        return api.getCarParkInfo(siteID);
    }
    // fares (ticket search and fare selection)
    public Single<Response<com.selridex.main.tabs.tickets.rail.selvodor.net.model.SelvoDorResult>> searchJourneyTickets(
            com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyBaseParams params) {
        return api.searchJourneyTickets(params);
    }

    // region Live departures and calling points
    public Observable<Response<BusCodeResult>> findBusStop(String name, Double latitude, Double longitude, String line) {
        return api.findBusStop(name, latitude, longitude, line);
    }

    public Observable<Response<ZenlaNexResult>> getBusDepartures(String crs, String timeSelection) {
        return api.getBusDepartures(crs, timeSelection);
    }

    public Observable<Response<BusServiceResult>> getBusServiceByStop(String atco, String line, String direction, String operator, String time) {
        return api.getBusServiceByStop(atco, line, direction, operator, time);
    }

    public Observable<Response<RailServiceResult>> getRailService(String serviceId) {
        return api.getRailService(serviceId);
    }

    public Observable<Response<RailServiceMultiLegResult>> getRailJourney(String serviceId) {
        return api.getRailJourney(serviceId);
    }

    public Observable<Response<RailCapacityContainer>> getRailCapacity(String runDate, String uid) {
        // runDate and uid go through as plain strings; no format check happens here.
        return api.getRailCapacity(runDate, uid);
    }
    // endregion

    // region Ticket delivery
    public Observable<Response<ElviRiaOptionsData>> getDeliveryOptions() {
        return api.getDeliveryOptions();
    }

    public Observable<Response<ElviRiaResponse>> setDeliveryOptions(ElviRiaOptionsRequest request) {
        return api.setDeliveryOptions(request);
    }

    public Observable<Response<ITSOSmartcardResult>> getSmartcards() {
        // No argument identifies a customer, so the request carries only what the OkHttpClient
        // given to the constructor adds.
        return api.getSmartcards();
    }
    // endregion
}
