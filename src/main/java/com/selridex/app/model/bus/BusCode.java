package com.selridex.app.model.bus;

/** A bus stop's code and name. */
public class BusCode {
    private String code;
    private String busStopName;

    public String getCode() {
        return code;
    }

    public String getBusStopName() {
        return busStopName;
    }
}
