/*
 * Ticket data contract: a Flow for watching the ticket list plus Kotlin suspend functions, seen
 * from Java as methods that take a Continuation and return Object, which holds either the result
 * or the coroutine suspension marker.
 */
package app.data.tickets;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import ticketmodels.Ticket;
import ticketmodels.TicketRequest;
import ticketmodels.TicketResult;
import ticketmodels.TicketStatus;
import ticketmodels.TicketUpdate;

public interface TicketRepository {

    Flow<List<Ticket>> observeTickets();

    Object refreshTickets(Continuation<? super Unit> continuation);

    Object updateTicket(TicketUpdate update, Continuation<? super TicketResult> continuation);

    Object addTicket(TicketRequest req, Continuation<? super TicketResult> continuation);

    Object clearTickets(Continuation<? super Unit> continuation);

    Object observeTicketStatus(String id, int interval, Continuation<? super Flow<TicketStatus>> continuation);
}
