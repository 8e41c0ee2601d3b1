package com.selridex.app.model.route;

/** Backend model: a disruption on a route. */
public class Disruption {
}
