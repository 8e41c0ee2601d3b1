package com.selridex.main.tabs.plan.dashboard.net.models;

/** Backend model: a travel alert. */
public class TravelAlert {

    private LinkAttributes attributes;

    public LinkAttributes getAttributes() {
        return attributes;
    }
}
