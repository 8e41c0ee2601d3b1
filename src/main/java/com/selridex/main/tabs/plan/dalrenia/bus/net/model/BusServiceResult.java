package com.selridex.main.tabs.plan.dalrenia.bus.net.model;

import java.util.List;

/** Backend model: BusServiceResult, a bus service's route and the stops it calls at. */
public class BusServiceResult {
    public Data data;

    public static class Data {
        public String line;
        public String destination;
        public List<Stop> stops;
    }

    public static class Stop {
        public String code, name;
        public String time;
        public double lat;
        public double lng;
    }
}
