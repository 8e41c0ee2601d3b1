package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model;

/** Backend model: PaymentMethodResponse. */
public class PaymentMethodResponse {
}
