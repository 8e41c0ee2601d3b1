package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model;

/** Backend model: ElviRiaResponse, the delivery the basket now holds. */
public class ElviRiaResponse {
    public String deliveryType;
    public String collectionNlc;
}
