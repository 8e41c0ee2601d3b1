/*
 * Supplies the GalreVan screen's objects to the factory classes in this package, which call these
 * package-private methods; two return the stored activity and two return whatever implementation
 * they are passed.
 */
package app.galrevan.di;

import androidx.appcompat.app.AppCompatActivity;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.controller.GalreVanActivity;

import busticketnavigation.GalreVanNavigator;
import busticketnavigation.GalreVanNavigatorImpl;
import busticketrepository.GalreVanRepository;
import busticketrepository.GalreVanRepositoryImpl;
import busticketview.GalreVanView;

/**
 * Binds the screen's interfaces; the same activity serves as both the AppCompatActivity and the
 * GalreVanView.
 */
public class GalreVanModule {

    /**
     * Set once by the constructor; a null here surfaces as an exception in the factories'
     * checkNotNull calls, not in this class.
     */
    private GalreVanActivity activity;

    public GalreVanModule(GalreVanActivity activity) {
        this.activity = activity;
    }

    AppCompatActivity provideActivity() {
        return activity;
    }

    GalreVanRepository provideRepository(GalreVanRepositoryImpl dependency) {
        return dependency;
    }

    GalreVanView providePresenterView() {
        return activity;
    }

    GalreVanNavigator provideNavigator(GalreVanNavigatorImpl dependency) {
        return dependency;
    }

}
