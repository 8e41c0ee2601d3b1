package com.selridex.app.model.route;

/** Backend model: RouteDetailsResult. */
public class RouteDetailsResult {
}
