package com.selridex.main.tabs.plan.realtime.rail.net.models;

/** Backend model: TrainCodeResult. */
public class TrainCodeResult {
}
