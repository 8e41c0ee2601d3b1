/*
 * Holds one favourite location, whose id and type are fixed at construction, with coordinates,
 * codes and a flag that can be set later. PreferencesManager stores lists of these as JSON and
 * matches them by id alone.
 */
package com.selridex.app.persistence;

/** A favourite stop ("favourite_type_bus") or station ("favourite_type_rail"), named by its id. */
public class Favourite {

    public static final double LOCATION_INVALID = -999;

    private final String id;
    private final String type;
    /**
     * Coordinates start at LOCATION_INVALID, so a favourite whose position was never set reads
     * -999 rather than 0, which is a real latitude and longitude.
     */
    private double lat = LOCATION_INVALID;
    private double lng = LOCATION_INVALID;
    private String nlc;
    private String code;
    private boolean tod;

    public Favourite(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getNlc() {
        return nlc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isTod() {
        return tod;
    }

    public void setTod(boolean tod) {
        this.tod = tod;
    }
}
