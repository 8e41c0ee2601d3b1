package com.selridex.app;

import android.app.Application;

import app.feedback.ApptentiveClient;

/** The application: holds the one app component that every screen reaches through getInstance(). */
public class App extends Application {

    private static App instance;
    private AppComponent component;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app.braroza.cache.RailcardStore.INSTANCE.getBraroza().clear(); // the shared railcard list lives as long as the process
        component = new AppComponent(this);
        AccountKoinKt.startAccountKoin(this);
        ApptentiveClient apptentive = component.apptentiveClient();
        apptentive.registerApptentive(this);
        apptentive.sendTicketAppInstalled(this);
        apptentive.addDeviceIdData(this);
        apptentive.addBusRegionData();
    }

    public AppComponent getAppComponent() {
        return component;
    }

    public AppComponent getComponent() {
        return component;
    }

    public AppComponent appComponent() {
        return component;
    }
}
