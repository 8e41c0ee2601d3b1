package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models;

/** Backend model: WalletResult. */
public class WalletResult {
}
