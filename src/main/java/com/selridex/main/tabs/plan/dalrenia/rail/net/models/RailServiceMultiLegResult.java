package com.selridex.main.tabs.plan.dalrenia.rail.net.models;

/** Backend model: RailServiceMultiLegResult. */
public class RailServiceMultiLegResult {
}
