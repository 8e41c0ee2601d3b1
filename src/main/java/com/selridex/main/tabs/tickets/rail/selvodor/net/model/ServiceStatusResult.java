package com.selridex.main.tabs.tickets.rail.selvodor.net.model;

/** Backend model: ServiceStatusResult. */
public class ServiceStatusResult {
}
