package app.data.tickets;

import java.util.List;

import k30.f0_2;

import kotlinx.coroutines.flow.Flow;

import o30.d_2;

import ticketmodels.Ticket;
import ticketmodels.TicketRequest;
import ticketmodels.TicketResult;
import ticketmodels.TicketStatus;
import ticketmodels.TicketUpdate;

public interface TicketRepository {

    Flow<List<Ticket>> observeTickets();

    Object refreshTickets(d_2<? super f0_2> continuation);

    Object updateTicket(TicketUpdate update, d_2<? super TicketResult> continuation);

    Object addTicket(TicketRequest req, d_2<? super TicketResult> continuation);

    Object clearTickets(d_2<? super f0_2> continuation);

    /**
     * interval is a plain int with no unit given here. Unlike observeTickets, the status Flow
     * comes back through the trailing parameter, not as the return value.
     */
    Object observeTicketStatus(String id, int interval, d_2<? super Flow<TicketStatus>> continuation);
}
