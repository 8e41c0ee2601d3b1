package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models;

/** Backend model: PurchaseResponse. */
public class PurchaseResponse {
}
