package com.selridex.main.tabs.plan.realtime.bus.net.models;

/** Backend model: a departure known from the timetable only. */
public class ZenlaNexDataAttributesTimetable extends ZenlaNexDataAttributes {
}
