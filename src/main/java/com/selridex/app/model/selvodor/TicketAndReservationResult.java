package com.selridex.app.model.selvodor;

/** Backend model: TicketAndReservationResult. */
public class TicketAndReservationResult {
}
