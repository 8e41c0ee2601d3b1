package com.selridex.main.tabs.plan.dalrenia.rail.net.models;

/** Backend model: RailCapacityContainer. */
public class RailCapacityContainer {
}
