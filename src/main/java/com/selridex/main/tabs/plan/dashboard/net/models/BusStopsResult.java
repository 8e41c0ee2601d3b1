package com.selridex.main.tabs.plan.dashboard.net.models;

import java.util.List;

/** Backend model: the bus stops near a place. */
public class BusStopsResult {

    private List<BusStop> data;

    public List<BusStop> getData() {
        return data;
    }

    /** A bus stop: its id (atco code), name and place. */
    public static class BusStop {
        public String id;
        public String name;
        public double lat;
        public double lng;
    }
}
