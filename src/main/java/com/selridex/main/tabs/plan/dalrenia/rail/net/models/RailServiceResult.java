package com.selridex.main.tabs.plan.dalrenia.rail.net.models;

/** Backend model: RailServiceResult. */
public class RailServiceResult {
}
