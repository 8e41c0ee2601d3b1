package com.selridex.main.tabs.plan.realtime.bus.net.models;

/** Backend model: BusCodeResult. */
public class BusCodeResult {
}
