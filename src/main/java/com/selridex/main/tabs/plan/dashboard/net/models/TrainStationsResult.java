package com.selridex.main.tabs.plan.dashboard.net.models;

import java.util.List;

/** Backend model: the train stations near a place. */
public class TrainStationsResult {

    private List<TrainStation> data;

    public List<TrainStation> getData() {
        return data;
    }

    /** A train station: its code (crs), name and place. */
    public static class TrainStation {
        public String crs;
        public String name;
        public double lat;
        public double lng;
    }
}
