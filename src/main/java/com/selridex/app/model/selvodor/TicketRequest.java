package com.selridex.app.model.selvodor;

/** Backend model: TicketRequest. */
public class TicketRequest {
}
