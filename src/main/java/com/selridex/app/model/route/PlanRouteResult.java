package com.selridex.app.model.route;

/** Backend model: PlanRouteResult. */
public class PlanRouteResult {
}
