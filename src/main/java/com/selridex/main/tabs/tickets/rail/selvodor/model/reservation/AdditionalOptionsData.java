package com.selridex.main.tabs.tickets.rail.selvodor.model.reservation;

/** Backend model: AdditionalOptionsData. */
public class AdditionalOptionsData {
}
