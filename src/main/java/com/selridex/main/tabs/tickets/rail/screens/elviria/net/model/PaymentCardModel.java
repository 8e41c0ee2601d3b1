package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model;

/** Backend model: one of the customer's saved payment cards. */
public class PaymentCardModel {
    public String id;
    public String cardType;
    public String lastFourDigits;
    /** MM/YY */
    public String expiryDate;
}
