package app.ticketsearch;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams;
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.SelvoDorResult;

/** The last search made and the fares it found. */
public class TicketSearchState {
    public JourneyParams params;
    public SelvoDorResult result;
}
