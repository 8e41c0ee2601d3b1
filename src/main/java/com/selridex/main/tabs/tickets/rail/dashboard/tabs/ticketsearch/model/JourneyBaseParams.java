package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model;

/** Backend model: JourneyBaseParams. */
public class JourneyBaseParams {
}
