package com.selridex.main.tabs.tickets.rail.screens.orderconfirmation.itso.model;

/** Backend model: TicketWalletResultInfo. */
public class TicketWalletResultInfo {
}
