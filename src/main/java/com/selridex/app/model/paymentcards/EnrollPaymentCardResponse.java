package com.selridex.app.model.paymentcards;

/** Backend model: EnrollPaymentCardResponse. */
public class EnrollPaymentCardResponse {
}
