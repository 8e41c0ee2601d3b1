/*
 * Fills a bus departure board fragment's fields by hand. Each object comes from ZenlaNexModule,
 * given the network manager or the analytics service from the app component. The feature flags
 * come straight from the config manager.
 */
package realtimebusdi;

import com.selridex.app.AppComponent;

import zenlanex.ZenlaNexFragment;
import zenlanex.ZenlaNexFragmentInjector;

/** Sets the bus departure board's fields from its module and the app component. */
public final class ZenlaNexComponent {
    private final AppComponent app;
    private final ZenlaNexModule module;

    public ZenlaNexComponent(AppComponent app, ZenlaNexModule module) {
        this.app = app;
        this.module = module;
    }

    /**
     * The navigator is the fragment's parent fragment, so call this once the fragment is attached
     * to its parent.
     */
    public void inject(ZenlaNexFragment fragment) {
        ZenlaNexFragmentInjector.injectPresenter(fragment, module.providePresenter());
        ZenlaNexFragmentInjector.injectRealTimeLoader(fragment, module.provideRealTimeLoader(app.networkManager()));
        ZenlaNexFragmentInjector.injectNavigator(fragment, module.provideNavigator());
        ZenlaNexFragmentInjector.injectAnalyticsTracker(fragment, module.provideAnalytics(app.analyticsService()));
        ZenlaNexFragmentInjector.injectFeatureFlags(fragment, app.configManager());
        ZenlaNexFragmentInjector.injectFavouriteTracker(fragment, module.provideFavouriteTracker(app.analyticsService()));
    }
}
