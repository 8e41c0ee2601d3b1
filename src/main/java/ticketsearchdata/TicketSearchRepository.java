package ticketsearchdata;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyBaseParams;
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.SelvoDorResult;
import io.reactivex.Single;

/** Searches tickets: the fares for a search. */
public interface TicketSearchRepository {

    Single<SelvoDorResult> search(JourneyBaseParams params);
}
