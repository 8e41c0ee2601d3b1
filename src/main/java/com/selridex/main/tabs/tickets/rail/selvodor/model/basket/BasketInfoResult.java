package com.selridex.main.tabs.tickets.rail.selvodor.model.basket;

/** Backend model: BasketInfoResult. */
public class BasketInfoResult {
}
