/*
 * Fetches a bus service from the chosen stop on the IO scheduler, then on the main thread sets the
 * route title and fills the stops list up to the arrival stop. The adapter reads that list, and a
 * row tap passes the stop's name and coordinates to the LocationListener. init must run before
 * showPelvoNor, because the result callbacks and the adapter both use its binding. On failure the
 * spinner hides and a generic server error appears in the message view, which asks the view to
 * showLoading when tapped.
 */
package callingpointpresenter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.NetworkManager;

import com.firsttranspennineexpress.R;
import com.google.android.gms.maps.model.LatLng;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusDalreNiaData;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusServiceResult;

import dalrenia.LocationListener;

import databinding.BusCallingPointsBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import operator.OperatorGroup;

import retrofit2.HttpException;

/** Loads a bus service's stops from the chosen stop on and shows them under its route; a tapped stop goes to the screen. */
public class PelvoNorPresenter {
    /**
     * The screen: receives the picked stop and the retry request.
     */
    private final LocationListener view;
    private final NetworkManager networkManager;
    /**
     * Cleared and refilled only on success, so after a failed load the previous rows stay on
     * screen.
     */
    private final List<BusServiceResult.Stop> stops = new ArrayList<>();
    /**
     * Null until init.
     */
    private BusCallingPointsBinding binding;

    public PelvoNorPresenter(LocationListener view, NetworkManager networkManager) {
        this.view = view;
        this.networkManager = networkManager;
    }

    public void init(View root, Bundle savedInstanceState) {
        binding = BusCallingPointsBinding.bind(root);
        binding.stopList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        binding.stopList.setAdapter(new Adapter());
        // Tapping the error message acts as retry; the presenter itself does not repeat the
        // request.
        binding.message.setOnClickListener(v -> view.showLoading());
    }

    /** The stops up to the arrival stop when there is one. The destination, when given, names the route; else the service's own. */
    public void showPelvoNor(BusDalreNiaData data, OperatorGroup operatorGroup, String destination) {
        // Shown before the request starts; each of the two callbacks hides it again.
        binding.progress.setVisibility(View.VISIBLE);
        // Stop code, line, direction and operator all come from the picked data.
        networkManager.getBusServiceByStop(data.stopCode, data.line, data.direction, data.operator, null)
                .map(response -> {
                    // Turns a non-2xx reply into an HttpException, so it reaches the error
                    // callback instead of the success path with a null body.
                    if (!response.isSuccessful()) throw new HttpException(response);
                    return response.body().data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(service -> {
                    binding.progress.setVisibility(View.GONE);
                    binding.route.setText(binding.getRoot().getContext().getString(R.string.calling_points_route,
                            service.line, destination != null ? destination : service.destination));
                    stops.clear();
                    // Each stop is added before the check, so the arrival stop is included. With
                    // stops A, B, C, D and arrivalCode C, the list is A, B, C. A null or unmatched
                    // arrivalCode keeps every stop, because equals(null) is false.
                    for (BusServiceResult.Stop stop : service.stops) {
                        stops.add(stop);
                        if (stop.code.equals(data.arrivalCode)) break;
                    }
                    // Goes through the list's adapter, the one set in init.
                    binding.stopList.getAdapter().notifyDataSetChanged();
                }, error -> {
                    binding.progress.setVisibility(View.GONE);
                    // Replaces whatever text the message view held with the generic server error.
                    binding.message.setText(R.string.server_error_generic);
                    binding.message.setVisibility(View.VISIBLE);
                });
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Plain TextView rows built in code, with padding in pixels.
            TextView row = new TextView(parent.getContext());
            row.setPadding(0, 16, 0, 16);
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BusServiceResult.Stop stop = stops.get(position);
            ((TextView) holder.itemView).setText(stop.time + "  " + stop.name);
            // The listener receives the stop name and a LatLng built from the stop's lat and lng.
            holder.itemView.setOnClickListener(v -> view.onLocationSelected(stop.name, new LatLng(stop.lat, stop.lng)));
        }

        @Override
        public int getItemCount() {
            return stops.size();
        }
    }
}
