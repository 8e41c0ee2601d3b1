package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models;

/** Backend model: PurchaseRequestModel. */
public class PurchaseRequestModel {
}
