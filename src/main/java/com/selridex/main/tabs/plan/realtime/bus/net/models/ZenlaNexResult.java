package com.selridex.main.tabs.plan.realtime.bus.net.models;

import com.selridex.app.model.bus.BusRealTime;

/** Backend model: ZenlaNexResult, a stop's departures. */
public class ZenlaNexResult {
    public BusRealTime data;
}
