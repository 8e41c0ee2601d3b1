package busloader;

import app.api.NetworkManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;
import retrofit2.Response;

import zenlanex.ZenlaNexView;

/** Loads a stop's code and its departures for the board; one load at a time, a new one replacing the pending one. */
public class RealTimeLoader {
    private final ZenlaNexView view;
    private final NetworkManager networkManager;
    private Disposable pending;

    public RealTimeLoader(ZenlaNexView view, NetworkManager networkManager) {
        this.view = view;
        this.networkManager = networkManager;
    }

    public void loadBusCode(String name, double lat, double lng, String line) {
        load(networkManager.findBusStop(name, lat, lng, line).map(response -> body(response).data), view::showBusCode, view::showError);
    }

    /** The departures at the stop after the time (now when null), only the line's when a line is given. */
    public void loadRealTime(String busCode, String line, String time) {
        load(networkManager.getBusDepartures(busCode, time).map(response -> body(response).data), realTime -> {
            if (line != null) realTime.departures.removeIf(data -> !line.equals(data.getAttributes().getLine()));
            if (realTime.departures.isEmpty()) {
                view.showNoResults();
            } else {
                view.showZenlaNex(realTime);
            }
        }, view::showServerError);
    }

    public void cancel() {
        if (pending != null) pending.dispose();
    }

    private <T> void load(Observable<T> request, Consumer<T> onResult, Consumer<Throwable> onError) {
        cancel();
        pending = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onResult, onError);
    }

    private static <T> T body(Response<T> response) {
        if (!response.isSuccessful()) throw new HttpException(response);
        return response.body();
    }
}
