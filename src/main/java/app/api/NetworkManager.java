package app.api;

import com.selridex.app.model.carparking.CarParkInfoResponse;
import com.selridex.app.model.carparking.ZalsaNexResponse;

import io.reactivex.Single;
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

    // car parks

    public Single<Response<ZalsaNexResponse>> searchCarParks(String searchQuery) {
        return api.searchCarParks(searchQuery);
    }

    public Single<Response<CarParkInfoResponse>> getCarParkInfo(String siteID) {
        return api.getCarParkInfo(siteID);
    }
}
