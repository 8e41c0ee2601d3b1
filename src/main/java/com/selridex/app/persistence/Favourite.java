package com.selridex.app.persistence;

/** A saved favourite place or stop: its id (name), type, position, code and time-of-day flag. */
public class Favourite {
    private final String id;
    private final String type;
    private double lat, lng;
    private String code;
    private boolean tod;

    public Favourite(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTod(boolean tod) {
        this.tod = tod;
    }
}
