package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model;

/** Backend model: BrarozaBackendResult. */
public class BrarozaBackendResult {
}
