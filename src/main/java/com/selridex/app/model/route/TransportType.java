package com.selridex.app.model.route;

import java.io.Serializable;

/** Backend model: the transport of one route step (its kind, line and provider). */
public class TransportType implements Serializable {
    private String type;
    private String name;
    private String headSign;
    private int numberOfStops;
    private String provider;
    private String color;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getHeadSign() {
        return headSign;
    }

    public int getNumberOfStops() {
        return numberOfStops;
    }

    public String getProvider() {
        return provider;
    }

    /** The line's colour as #RRGGBB, or null. */
    public String getColor() {
        return color;
    }
}
