package fareoptionsdata;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyBaseParams;
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.SelvoDorResult;
import com.selridex.net.models.FailuresKt;
import fareoptionsservice.FareOptionsService;
import io.reactivex.Single;

/** Turns the backend's answer into the fares found, or an error with the backend's message. */
public class FareOptionsHandler implements FareOptionsDataSource {

    private final FareOptionsService service;

    public FareOptionsHandler(FareOptionsService service) {
        this.service = service;
    }

    @Override
    public Single<SelvoDorResult> fares(JourneyBaseParams params) {
        return FailuresKt.failuresToException(service.search(params));
    }
}
