/*
 * Builds the dashboard's collaborators for one DashboardFragment, giving each the fragment it
 * works with; DashboardComponent calls these while injecting. Every call builds a new object,
 * except provideRoutesPresenter, which returns the fragment's existing parent, so calling a method
 * twice yields two separate instances.
 */
package dashboardmodule;

import com.selridex.app.AppComponent;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SecureStorageManager;

import analytics.DashboardAnalytics;
import app.dashboard.DashboardFragment;
import config.ConfigManager;
import journey.JourneyView;
import location.LocationTracker;
import locationcontrol.LocationController;
import map.MapPresenter;
import permissions.PermissionsHelper;
import presentation.DashboardPresenter;
import session.SessionManager;

/** The dashboard's module: what the screen works with, built for one DashboardFragment. */
public class DashboardModule {

    private final DashboardFragment fragment;

    public DashboardModule(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    DashboardPresenter provideDashboardPresenter(PreferencesManager preferences, SecureStorageManager storage) {
        return new DashboardPresenter(fragment, preferences, storage);
    }

    /** The journey container the dashboard sits in. */
    JourneyView provideRoutesPresenter() {
        // Gives null when there is no parent fragment, and throws ClassCastException when the
        // parent is not a JourneyView.
        return (JourneyView) fragment.getParentFragment();
    }

    MapPresenter provideMapPresenter(AppComponent app) {
        // The fragment is passed twice, filling two of the presenter's roles.
        return new MapPresenter(fragment, fragment, app.networkManager());
    }

    PermissionsHelper providePermissionsHelper() {
        return new PermissionsHelper(fragment);
    }

    LocationController provideLocationController(LocationTracker tracker) {
        return new LocationController(tracker);
    }

    ConfigManager provideConfigManager() {
        // requireContext throws when the fragment is not attached, so this can run only after
        // attach.
        return new ConfigManager(fragment.requireContext());
    }

    SessionManager provideSessionManager() {
        return new SessionManager();
    }

    DashboardAnalytics provideAnalytics() {
        return new DashboardAnalytics();
    }
}
