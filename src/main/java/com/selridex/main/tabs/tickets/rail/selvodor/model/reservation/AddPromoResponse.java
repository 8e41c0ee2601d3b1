package com.selridex.main.tabs.tickets.rail.selvodor.model.reservation;

/** Backend model: AddPromoResponse. */
public class AddPromoResponse {
}
