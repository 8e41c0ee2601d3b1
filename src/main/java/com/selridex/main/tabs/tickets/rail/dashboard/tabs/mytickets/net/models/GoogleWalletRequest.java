package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models;

/** Backend model: GoogleWalletRequest. */
public class GoogleWalletRequest {
}
