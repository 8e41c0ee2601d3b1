package fareoptions;

import ticketsearchdata.TicketSearchRepository;

/** Searches fares (the ticket search's repository). */
public interface FareOptionsRepository extends TicketSearchRepository {
}
