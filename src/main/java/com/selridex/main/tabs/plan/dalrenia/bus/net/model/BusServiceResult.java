package com.selridex.main.tabs.plan.dalrenia.bus.net.model;

/** Backend model: BusServiceResult. */
public class BusServiceResult {
}
