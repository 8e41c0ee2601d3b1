package com.selridex.main.tabs.plan.dalrenia.rail.net.models;

/** How busy a train is on leaving one calling point. */
public class RailCapacity {
    public String level;
}
