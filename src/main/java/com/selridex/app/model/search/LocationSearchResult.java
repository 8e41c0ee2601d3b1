package com.selridex.app.model.search;

import java.util.List;

/** Backend model: the places found for a search text. */
public class LocationSearchResult {

    private List<Place> data;

    public List<Place> getData() {
        return data;
    }

    /** A found place: its id (a station code or a place id), name and position. */
    public static class Place {
        public String id;
        public String name;
        public double lat;
        public double lng;
    }
}
