package com.selridex.main.tabs.plan.dashboard.net.models;

/** Backend model: BusStopsResult. */
public class BusStopsResult {
}
