package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model;


/** Backend model: the earliest date (yyyy-MM-dd) an option's tickets can be collected or loaded. */
public class LatestAvailabilityModel {
    public String date;
}
