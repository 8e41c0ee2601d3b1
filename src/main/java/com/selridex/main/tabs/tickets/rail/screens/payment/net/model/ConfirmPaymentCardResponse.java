package com.selridex.main.tabs.tickets.rail.screens.payment.net.model;

/** Backend model: ConfirmPaymentCardResponse. */
public class ConfirmPaymentCardResponse {
}
