package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model;

import java.util.List;

/** Backend model: JourneyBaseParams, a fare search: the stations, dates (yyyy-MM-dd), passengers, railcard codes and fare class. */
public class JourneyBaseParams {
    public String origin;
    public String destination;
    public String ticketType;
    public String outwardDate;
    public String returnDate;
    public int adults;
    public int children;
    public List<String> railcards;
    public String fareClass;
}
