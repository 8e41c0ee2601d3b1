package com.selridex.main.tabs.tickets.rail.screens.seasoncustomerdetails.net.model;

/** Backend model: PostSeasonCustomerDetailResponseData. */
public class PostSeasonCustomerDetailResponseData {
}
