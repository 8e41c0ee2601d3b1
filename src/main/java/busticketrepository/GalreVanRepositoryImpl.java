package busticketrepository;

import storage.LocalStorage;

/** Bus tickets kept on the device, one title per ticket id. */
public class GalreVanRepositoryImpl implements GalreVanRepository {
    private final LocalStorage storage;

    public GalreVanRepositoryImpl(LocalStorage storage) {
        this.storage = storage;
    }

    @Override
    public String getTicketTitle(String ticketId) {
        return storage.prefs.getString("bus_ticket_" + ticketId, null);
    }
}
