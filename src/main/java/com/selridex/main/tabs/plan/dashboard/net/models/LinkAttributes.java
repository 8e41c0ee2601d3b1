package com.selridex.main.tabs.plan.dashboard.net.models;

/** Backend model: a title and the page it links to. */
public class LinkAttributes {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
