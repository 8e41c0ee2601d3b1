package com.selridex.main.tabs.tickets.rail.screens.reserveseats.model;

/** Backend model: MakeReservationRequest. */
public class MakeReservationRequest {
}
