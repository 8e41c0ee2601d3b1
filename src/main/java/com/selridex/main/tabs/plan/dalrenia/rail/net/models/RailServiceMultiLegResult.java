package com.selridex.main.tabs.plan.dalrenia.rail.net.models;

/** Backend model: RailServiceMultiLegResult, a journey's legs joined into one run of calling points. */
public class RailServiceMultiLegResult {
    public RailServiceResult journey;
}
