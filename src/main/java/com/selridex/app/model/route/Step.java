/*
 * Holds one step of a planned route: its transport, its optional walking directions and
 * replacement, its times and places, and its train stations, status, platform, service and
 * coordinates. No field has a setter or constructor argument. The has* checks let callers test for
 * optional parts before reading them.
 */
package com.selridex.app.model.route;

import java.io.Serializable;
import java.util.List;

/** Backend model: one step of a route. Times are ISO local date-times; the duration is in seconds. */
public class Step implements Serializable {
    /**
     * A route.TransportType whose string type, not this object, is what Route maps onto the
     * app-wide enum.
     */
    private TransportType transport;
    private List<String> directions;
    private Replacement replacement;
    private String departureTime;
    private String arrivalTime;
    private String expectedTime;
    /**
     * A value of 5400 is a 90-minute step.
     */
    private int duration;
    private String departureLocation;
    private String arrivalLocation;
    private String departureTrainStation;
    private String arrivalTrainStation;
    private String status;
    private String platform;
    /** The train's service (a rail step), and the step's two ends (a bus step's stops). */
    private String serviceId;
    /**
     * Java sets an unassigned double to 0.0, so a missing position reads as 0,0, which is also a
     * real coordinate.
     */
    private double departureLat;
    private double departureLng;
    private double arrivalLat;
    private double arrivalLng;

    /** The transport that replaces a step's own, e.g. a bus for a train. */
    public static class Replacement implements Serializable {
        private String type;

        public String getType() {
            return type;
        }
    }

    public TransportType getTransport() {
        return transport;
    }

    /**
     * True only for a non-null list with at least one entry, so callers can check it before
     * iterating getDirections.
     */
    public boolean hasDirections() {
        return directions != null && !directions.isEmpty();
    }

    public List<String> getDirections() {
        return directions;
    }

    /**
     * Without a replacement, getReplacement returns null, so test this first.
     */
    public boolean hasReplacement() {
        return replacement != null;
    }

    public Replacement getReplacement() {
        return replacement;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getDepartureLocation() {
        return departureLocation;
    }

    public String getArrivalLocation() {
        return arrivalLocation;
    }

    public String getDepartureTrainStation() {
        return departureTrainStation;
    }

    public String getArrivalTrainStation() {
        return arrivalTrainStation;
    }

    public String getStatus() {
        return status;
    }

    public String getPlatform() {
        return platform;
    }

    public String getServiceId() {
        return serviceId;
    }

    public double getDepartureLat() {
        return departureLat;
    }

    public double getDepartureLng() {
        return departureLng;
    }

    public double getArrivalLat() {
        return arrivalLat;
    }

    public double getArrivalLng() {
        return arrivalLng;
    }
}
