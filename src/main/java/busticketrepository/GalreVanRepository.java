package busticketrepository;

import java.util.function.Consumer;

/** The customer's bus tickets. */
public interface GalreVanRepository {
    /** Hands the ticket's title, or null when there is no such ticket, to done on the main thread. */
    void getTicketTitle(String ticketId, Consumer<String> done);
}
