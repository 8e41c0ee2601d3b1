package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models;

/** Backend model: GetCustomerResponse. */
public class GetCustomerResponse {
}
