/*
 * Static setters that assign DashboardFragment's injected fields directly, which works because
 * those fields are package-private and this class shares the package. Each setter writes exactly
 * one field and does nothing else, so their order doesn't matter. All of them must run before the
 * fragment's lifecycle methods, which use the fields without null checks.
 */
package app.dashboard;

import analytics.DashboardAnalytics;

import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SecureStorageManager;

import config.ConfigManager;

import journey.JourneyView;

import location.LocationTracker;

import locationcontrol.LocationController;

import map.MapPresenter;

import permissions.PermissionsHelper;

import presentation.DashboardPresenter;

import session.SessionManager;

public final class DashboardFragmentInjector {

    public static void setSessionManager(DashboardFragment instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void setLocationController(DashboardFragment instance, LocationController locationController) {
        instance.locationController = locationController;
    }

    public static void setFeatureFlags(DashboardFragment instance, ConfigManager featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void setAnalytics(DashboardFragment instance, DashboardAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void setLocationTracker(DashboardFragment instance, LocationTracker locationTracker) {
        instance.locationTracker = locationTracker;
    }

    public static void setMapPresenter(DashboardFragment instance, MapPresenter mapPresenter) {
        instance.mapPresenter = mapPresenter;
    }

    public static void setPermissionsHelper(DashboardFragment instance, PermissionsHelper permissionsHelper) {
        instance.permissionsHelper = permissionsHelper;
    }

    /**
     * The routes collaborator is typed as JourneyView, so any JourneyView implementation can be
     * supplied.
     */
    public static void setRoutesPresenter(DashboardFragment instance, JourneyView routesPresenter) {
        instance.routesPresenter = routesPresenter;
    }

    public static void setPreferencesManager(DashboardFragment instance,
            PreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    /**
     * The fragment calls this presenter from onViewCreated onward, so it must be set before the
     * view is created.
     */
    public static void setPresenter(DashboardFragment instance, DashboardPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setSecureStorage(DashboardFragment instance,
            SecureStorageManager secureStorage) {
        // Secure storage backs both the default Home preset and places returned from the editor.
        instance.secureStorage = secureStorage;
    }
}
