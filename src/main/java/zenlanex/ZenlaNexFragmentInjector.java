package zenlanex;

import busrealtime.ZenlaNexPresenter;

/**
 * This writes the fragment's package-private fields directly. Those fields must stay non-private,
 * and this class must stay in package zenlanex.
 */
public final class ZenlaNexFragmentInjector {
    public static void injectAnalyticsTracker(ZenlaNexFragment instance, busanalytics.ZenlaNexAnalytics analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectFavouriteTracker(ZenlaNexFragment instance, favourites.FavouriteTracker favouriteTracker) {
        instance.favouriteTracker = favouriteTracker;
    }

    public static void injectFeatureFlags(ZenlaNexFragment instance, config.ConfigManager featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void injectNavigator(ZenlaNexFragment instance, controller.ParentController navigator) {
        instance.navigator = navigator;
    }

    public static void injectRealTimeLoader(ZenlaNexFragment instance, busloader.RealTimeLoader realTimeLoader) {
        instance.realTimeLoader = realTimeLoader;
    }

    public static void injectPresenter(ZenlaNexFragment instance, ZenlaNexPresenter presenter) {
        instance.presenter = presenter;
    }
}
