/*
 * Holds an offer's link attributes: its title and the page it opens.
 */
package com.selridex.main.tabs.plan.dashboard.net.models;

/** Backend model: an offer. */
public class Offer {

    private LinkAttributes attributes;

    public LinkAttributes getAttributes() {
        return attributes;
    }
}
