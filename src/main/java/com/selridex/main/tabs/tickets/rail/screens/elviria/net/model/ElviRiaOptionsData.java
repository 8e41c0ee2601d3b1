package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model;

/** Backend model: ElviRiaOptionsData. */
public class ElviRiaOptionsData {
}
