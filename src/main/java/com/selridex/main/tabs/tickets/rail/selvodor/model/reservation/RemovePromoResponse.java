package com.selridex.main.tabs.tickets.rail.selvodor.model.reservation;

/** Backend model: RemovePromoResponse. */
public class RemovePromoResponse {
}
