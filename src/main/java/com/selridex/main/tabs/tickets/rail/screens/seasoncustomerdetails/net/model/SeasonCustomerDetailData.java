package com.selridex.main.tabs.tickets.rail.screens.seasoncustomerdetails.net.model;

/** Backend model: SeasonCustomerDetailData. */
public class SeasonCustomerDetailData {
}
