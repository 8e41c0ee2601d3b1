package com.selridex.app.model;

/** Backend model: UnavailableDatesData. */
public class UnavailableDatesData {
}
