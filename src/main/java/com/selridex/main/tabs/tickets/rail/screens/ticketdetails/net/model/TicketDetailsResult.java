package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model;

/** Backend model: TicketDetailsResult. */
public class TicketDetailsResult {
}
