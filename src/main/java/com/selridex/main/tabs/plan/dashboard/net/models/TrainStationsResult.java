package com.selridex.main.tabs.plan.dashboard.net.models;

/** Backend model: TrainStationsResult. */
public class TrainStationsResult {
}
