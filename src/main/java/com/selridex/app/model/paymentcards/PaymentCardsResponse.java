package com.selridex.app.model.paymentcards;

/** Backend model: PaymentCardsResponse. */
public class PaymentCardsResponse {
}
