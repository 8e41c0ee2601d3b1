package com.selridex.main.tabs.tickets.rail.screens.payment.net.model;

/** Backend model: ConfirmPaymentCardRequest: pay for a basket with a saved card, or with the card entered under an enrolment agreement (saved if asked). */
public class ConfirmPaymentCardRequest {
    public final String paymentCardId;
    public final String reference;
    public final boolean saveCard;
    public final String basketId;
    public final int amount;

    public ConfirmPaymentCardRequest(String paymentCardId, String reference, boolean saveCard, String basketId, int amount) {
        this.paymentCardId = paymentCardId;
        this.reference = reference;
        this.saveCard = saveCard;
        this.basketId = basketId;
        this.amount = amount;
    }
}
