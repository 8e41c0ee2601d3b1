package com.selridex.main.tabs.plan.realtime.rail.net.models;

/** Backend model: RealTimeTrainResult. */
public class RealTimeTrainResult {
}
