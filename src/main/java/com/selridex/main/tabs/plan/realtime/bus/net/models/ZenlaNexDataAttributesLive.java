package com.selridex.main.tabs.plan.realtime.bus.net.models;

/** Backend model: a live departure, with the minutes until it is due. */
public class ZenlaNexDataAttributesLive extends ZenlaNexDataAttributes {
    public int dueMinutes;
}
