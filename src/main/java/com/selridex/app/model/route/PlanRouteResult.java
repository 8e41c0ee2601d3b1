package com.selridex.app.model.route;

import java.util.List;

/** Backend model: the route options planned between two places. */
public class PlanRouteResult {

    private List<Route> data;

    public List<Route> getData() {
        return data;
    }
}
