/*
 * Builds the bus calling points screen's presenter and analytics tracker for the fragment given at
 * construction; BusPelvoNorComponent calls both methods during injection.
 */
package callingpointdi;

import app.analytics.AnalyticsScreen;
import app.analytics.AnalyticsService;
import app.api.NetworkManager;

import callingpointpresenter.PelvoNorPresenter;

import dalrenia.BusPelvoNorFragment;

import tracking.Tracker;

/** The bus calling points screen's objects. */
public class BusPelvoNorModule {
    private final BusPelvoNorFragment fragment;

    public BusPelvoNorModule(BusPelvoNorFragment fragment) {
        this.fragment = fragment;
    }

    PelvoNorPresenter providePresenter(NetworkManager networkManager) {
        // The fragment serves as the presenter's LocationListener.
        return new PelvoNorPresenter(fragment, networkManager);
    }

    Tracker provideTracker(AnalyticsService analytics) {
        // Each call of the returned tracker records a screen view named bus_calling_points.
        return () -> analytics.trackScreen(AnalyticsScreen.builder().screenName("bus_calling_points").build());
    }
}
