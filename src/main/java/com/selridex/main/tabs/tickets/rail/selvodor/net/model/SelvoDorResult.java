package com.selridex.main.tabs.tickets.rail.selvodor.net.model;

/** Backend model: SelvoDorResult. */
public class SelvoDorResult {
}
