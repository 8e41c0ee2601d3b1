package com.selridex.main.tabs.tickets.rail.screens.payment.net.model;

/** Backend model: ConfirmPaymentCardResponse: whether the payment was taken. */
public class ConfirmPaymentCardResponse {
    public boolean paid;
}
