package com.selridex.app;

import analyticsbackend.AnalyticsBackend;
import app.analytics.AnalyticsService;
import app.api.NetworkManager;
import di.CarParkComponent;
import di.CarParkModule;
import di.ZalsaNexComponent;
import di.ZalsaNexModule;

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

    // ---- car parks (search and details) and the analytics back end they send to ----

    private AnalyticsService analyticsService;

    public synchronized AnalyticsService analyticsService() {
        if (analyticsService == null) {
            analyticsService = new AnalyticsBackend();
        }
        return analyticsService;
    }

    public CarParkComponent plus(CarParkModule module) {
        return new CarParkComponent(this, module);
    }

    public ZalsaNexComponent plus(ZalsaNexModule module) {
        return new ZalsaNexComponent(this, module);
    }
}
