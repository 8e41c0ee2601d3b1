package com.selridex.main.tabs.tickets.rail.selvodor.model.basket;

/** Backend model: ITSOSmartcardResult. */
public class ITSOSmartcardResult {
}
