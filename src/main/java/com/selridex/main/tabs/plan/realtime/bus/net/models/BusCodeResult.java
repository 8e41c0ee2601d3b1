package com.selridex.main.tabs.plan.realtime.bus.net.models;

import com.selridex.app.model.bus.BusCode;

/** Backend model: BusCodeResult, the stop found for a name and position. */
public class BusCodeResult {
    public BusCode data;
}
