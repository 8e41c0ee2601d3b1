package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model;

/** A fare search with the station names the user picked. */
public class JourneyParams extends JourneyBaseParams {
    public String originName;
    public String destinationName;
}
