package com.selridex.main.tabs.plan.realtime.bus.net.models;

/** Backend model: ZenlaNexResult. */
public class ZenlaNexResult {
}
