package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model;

/** Backend model: ElviRiaResponse. */
public class ElviRiaResponse {
}
