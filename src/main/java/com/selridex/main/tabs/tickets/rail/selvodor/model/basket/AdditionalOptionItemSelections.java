package com.selridex.main.tabs.tickets.rail.selvodor.model.basket;

/** Backend model: AdditionalOptionItemSelections. */
public class AdditionalOptionItemSelections {
}
