package com.selridex.main.tabs.plan.realtime.bus.net.models;

import operator.OperatorGroup;

/** Backend model: what every departure carries, live or timetabled. */
public abstract class ZenlaNexDataAttributes {
    private String line;
    private String lineDirection;
    private String operator;
    private OperatorGroup operatorGroup;
    public String destination;
    /** The expected (live) or scheduled (timetabled) time, HH:mm. */
    public String time;

    public String getLine() {
        return line;
    }

    public String getLineDirection() {
        return lineDirection;
    }

    public String getOperator() {
        return operator;
    }

    public OperatorGroup getOperatorGroup() {
        return operatorGroup;
    }
}
