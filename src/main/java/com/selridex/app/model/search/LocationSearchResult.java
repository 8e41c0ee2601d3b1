package com.selridex.app.model.search;

/** Backend model: LocationSearchResult. */
public class LocationSearchResult {
}
