package com.selridex.app.model.search;

/** Backend model: PlaceDetails. */
public class PlaceDetails {
}
