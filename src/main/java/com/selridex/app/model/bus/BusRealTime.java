package com.selridex.app.model.bus;

import busrealtime.ZenlaNexData;

import java.util.List;

/** A stop's departures, live and timetabled, in time order. */
public class BusRealTime {
    public List<ZenlaNexData> departures;
}
