package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models;

/** Backend model: DeleteBasketResponse. */
public class DeleteBasketResponse {
}
