package app.galrevan.di;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.controller.GalreVanActivity;

/**
 * Supplies the dependencies of a GalreVanActivity.
 */
public interface GalreVanInjector {

    void inject(GalreVanActivity activity);

}
