package com.selridex.app.model.search;

/** Backend model: BusRouteSearchResult. */
public class BusRouteSearchResult {
}
