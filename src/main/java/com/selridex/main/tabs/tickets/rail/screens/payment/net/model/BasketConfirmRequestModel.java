package com.selridex.main.tabs.tickets.rail.screens.payment.net.model;

/** Backend model: BasketConfirmRequestModel. */
public class BasketConfirmRequestModel {
}
