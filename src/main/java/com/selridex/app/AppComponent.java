package com.selridex.app;

import analyticsbackend.RecordedAnalytics;

import app.analytics.AnalyticsService;
import app.api.NetworkManager;

import callingpointdi.BusPelvoNorComponent;
import callingpointdi.BusPelvoNorModule;

import com.selridex.app.persistence.PreferencesManager;

import config.ConfigManager;

import injection.CallingPointsComponent;
import injection.CallingPointsModule;

import realtimebusdi.ZenlaNexComponent;
import realtimebusdi.ZenlaNexModule;

import com.firsttranspennineexpress.R;

/**
 * The app's one component, written by hand in Dagger's generated style: App holds it, and the
 * screens' sub-components and the shared objects come from it.
 */
public class AppComponent {

    private final App app;
    private NetworkManager networkManager;

    AppComponent(App app) {
        this.app = app;
    }

    /** The backend's base URL: the system property backend.url, else the api_base_url setting. */
    public String baseUrl() {
        return System.getProperty("backend.url", app.getString(R.string.api_base_url));
    }

    public synchronized NetworkManager networkManager() {
        if (networkManager == null) {
            networkManager = new NetworkManager(baseUrl());
        }
        return networkManager;
    }

    // region Live departures and calling points (also the shared preferences, feature switches and analytics back end)
    private PreferencesManager preferencesManager;
    private AnalyticsService analyticsService;

    public synchronized PreferencesManager preferencesManager() {
        if (preferencesManager == null) preferencesManager = new PreferencesManager(app);
        return preferencesManager;
    }

    public ConfigManager configManager() {
        return new ConfigManager(app);
    }

    public synchronized AnalyticsService analyticsService() {
        if (analyticsService == null) analyticsService = new RecordedAnalytics();
        return analyticsService;
    }

    public ZenlaNexComponent plus(ZenlaNexModule module) {
        return new ZenlaNexComponent(this, module);
    }

    public BusPelvoNorComponent busPelvoNorComponent(BusPelvoNorModule module) {
        return new BusPelvoNorComponent(this, module);
    }

    public CallingPointsComponent plus(CallingPointsModule module) {
        return new CallingPointsComponent(this, module);
    }
    // endregion
}
