/*
 * Wires a DashboardFragment by hand: inject takes shared services from the app component, has the
 * module build the screen's own objects, and hands each to the fragment through
 * DashboardFragmentInjector's setters. The preferences, storage and location tracker are fetched
 * once, so the fragment and the objects built from them share the same instances.
 */
package dashboardmodule;

import com.selridex.app.AppComponent;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SecureStorageManager;

import app.dashboard.DashboardFragment;
import app.dashboard.DashboardFragmentInjector;
import location.LocationTracker;

/** The dashboard's sub-component: sets DashboardFragment's fields through DashboardFragmentInjector. */
public final class DashboardComponent {

    private final DashboardModule module;
    private final AppComponent app;

    public DashboardComponent(DashboardModule module, AppComponent app) {
        this.module = module;
        this.app = app;
    }

    public void inject(DashboardFragment fragment) {
        PreferencesManager preferences = app.preferencesManager();
        SecureStorageManager storage = app.secureStorageManager();
        LocationTracker tracker = app.locationTracker();
        // The presenter gets the same preferences and storage instances the fragment is given
        // below.
        DashboardFragmentInjector.setPresenter(fragment, module.provideDashboardPresenter(preferences, storage));
        // Needs the fragment's parent fragment in place; provideRoutesPresenter casts it.
        DashboardFragmentInjector.setRoutesPresenter(fragment, module.provideRoutesPresenter());
        DashboardFragmentInjector.setLocationTracker(fragment, tracker);
        DashboardFragmentInjector.setMapPresenter(fragment, module.provideMapPresenter(app));
        DashboardFragmentInjector.setPermissionsHelper(fragment, module.providePermissionsHelper());
        DashboardFragmentInjector.setPreferencesManager(fragment, preferences);
        DashboardFragmentInjector.setSessionManager(fragment, module.provideSessionManager());
        // Wraps the same tracker that was set on the fragment just above.
        DashboardFragmentInjector.setLocationController(fragment, module.provideLocationController(tracker));
        DashboardFragmentInjector.setSecureStorage(fragment, storage);
        DashboardFragmentInjector.setFeatureFlags(fragment, module.provideConfigManager());
        DashboardFragmentInjector.setAnalytics(fragment, module.provideAnalytics());
    }
}
