/*
 * Passes a fare search straight to NetworkManager.searchJourneyTickets and returns the Retrofit
 * response as it is, leaving the status and body checks to callers such as FareOptionsHandler.
 */
package fareoptionsservice;

import app.api.NetworkManager;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyBaseParams;
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.SelvoDorResult;
import io.reactivex.Single;
import retrofit2.Response;

/** Asks the backend for the fares of a search. */
public class FareOptionsService {

    private final NetworkManager networkManager;

    public FareOptionsService(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    public Single<Response<SelvoDorResult>> search(JourneyBaseParams params) {
        return networkManager.searchJourneyTickets(params);
    }
}
