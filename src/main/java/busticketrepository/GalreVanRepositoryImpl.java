/*
 * Looks up a ticket's name off the main thread through TicketDataSource and hands the name, or
 * null, to the callback on the main thread.
 */
package busticketrepository;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket;

import java.util.Optional;
import java.util.function.Consumer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import tickets.TicketDataSource;

/** Bus tickets from the backend's tickets, which the ticket details screen reads by id too. */
public class GalreVanRepositoryImpl implements GalreVanRepository {
    /**
     * Built by AppComponent.galreVanInjector with a plain OkHttpClient and a supplier of the base
     * URL.
     */
    private final TicketDataSource tickets;

    public GalreVanRepositoryImpl(TicketDataSource tickets) {
        this.tickets = tickets;
    }

    @Override
    public void getTicketTitle(String ticketId, Consumer<String> done) {
        // A null id skips the lookup. A missing ticket or a null name gives an empty Optional, and
        // an error also reports null, so done runs exactly once on either path.
        Single.fromCallable(() -> Optional.ofNullable(ticketId == null ? null : tickets.ticket(ticketId)).map(UnifiedTicket::getName))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> done.accept(found.orElse(null)), error -> done.accept(null));
    }
}
