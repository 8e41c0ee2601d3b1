package com.selridex.app.model.paymentcards;

import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel;

import java.util.List;

/** Backend model: PaymentCardsResponse: the customer's saved cards and how many may be saved. */
public class PaymentCardsResponse {
    public List<PaymentCardModel> paymentCards;
    public int maxPaymentCards;
}
