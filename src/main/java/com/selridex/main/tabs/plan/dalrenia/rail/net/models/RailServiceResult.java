package com.selridex.main.tabs.plan.dalrenia.rail.net.models;

import com.selridex.app.model.route.Disruption;

import java.util.List;

/** Backend model: RailServiceResult, one train service's calling points and disruptions. */
public class RailServiceResult {
    public String serviceId;
    /** The day it runs (yyyy-MM-dd) and its first departure (yyyy-MM-dd'T'HH:mm). */
    public String runDate, departure;
    public List<CallingPoint> callingPoints;
    public List<Disruption> disruptions;

    public static class CallingPoint {
        public String code, name, time, platform;
    }
}
