package com.selridex.main.tabs.tickets.rail.selvodor.model.reservation;

/** Backend model: PromoRequest. */
public class PromoRequest {
}
