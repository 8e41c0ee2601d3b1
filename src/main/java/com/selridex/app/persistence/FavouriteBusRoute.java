/*
 * Holds one saved bus route as plain strings with no constructor arguments or setters, so its
 * fields are filled when Gson reads the stored list in PreferencesManager.
 */
package com.selridex.app.persistence;

import operator.OperatorGroup;

/** A favourite bus route: a line in one direction from a stop. */
public class FavouriteBusRoute {

    private String atcoCode;
    private String line;
    private String direction;
    private String operator;
    private String operatorGroup;

    public String getAtcoCode() {
        return atcoCode;
    }

    public String getLine() {
        return line;
    }

    public String getDirection() {
        return direction;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * The group is kept as its raw string and converted through OperatorGroup.fromValue on every
     * call.
     */
    public OperatorGroup getOperatorGroup() {
        return OperatorGroup.fromValue(operatorGroup);
    }
}
