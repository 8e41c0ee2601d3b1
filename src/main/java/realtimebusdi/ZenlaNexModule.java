/*
 * Builds the objects for one bus departure board, and each provider makes a new instance on every
 * call. The presenter and the real-time loader are given the fragment itself.
 */
package realtimebusdi;

import app.analytics.AnalyticsService;
import app.api.NetworkManager;

import busanalytics.ZenlaNexAnalytics;

import busloader.RealTimeLoader;

import busrealtime.ZenlaNexPresenter;

import controller.ParentController;

import favourites.FavouriteTracker;

import zenlanex.ZenlaNexFragment;

/** The bus departure board's objects; its navigation is the container it sits in. */
public class ZenlaNexModule {
    private final ZenlaNexFragment fragment;

    public ZenlaNexModule(ZenlaNexFragment fragment) {
        this.fragment = fragment;
    }

    ZenlaNexPresenter providePresenter() {
        return new ZenlaNexPresenter(fragment);
    }

    RealTimeLoader provideRealTimeLoader(NetworkManager networkManager) {
        return new RealTimeLoader(fragment, networkManager);
    }

    ParentController provideNavigator() {
        // Null when the fragment has no parent; a parent that is not a ParentController throws
        // ClassCastException.
        return (ParentController) fragment.getParentFragment();
    }

    ZenlaNexAnalytics provideAnalytics(AnalyticsService analytics) {
        return new ZenlaNexAnalytics(analytics);
    }

    /**
     * A separate object from the one provideAnalytics returns, though both wrap the same analytics
     * service.
     */
    FavouriteTracker provideFavouriteTracker(AnalyticsService analytics) {
        return new FavouriteTracker(analytics);
    }
}
