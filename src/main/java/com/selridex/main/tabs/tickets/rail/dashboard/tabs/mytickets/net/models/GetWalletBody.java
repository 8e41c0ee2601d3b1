package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models;

/** Backend model: GetWalletBody. */
public class GetWalletBody {
}
