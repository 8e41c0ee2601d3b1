package com.selridex.main.tabs.tickets.rail.screens.reserveseats.model;

/** Backend model: MakeReservationResult. */
public class MakeReservationResult {
}
