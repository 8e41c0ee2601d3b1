package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model;

/** Backend model: ElviRiaOptionsRequest. */
public class ElviRiaOptionsRequest {
}
