package busticketrepository;

/** The bus tickets held on this device. */
public interface GalreVanRepository {
    String getTicketTitle(String ticketId);
}
