package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model;

import com.selridex.app.model.business.FirstGroupLocation;

import java.util.List;

/** Backend model: one delivery option (fulfilment type Download, Collect, Post, Wallet, Itso or Smartcard). */
public class ElviRiaOptionsModel {
    public String fulfilmentTypeName;
    public String name;
    public LatestAvailabilityModel latestAvailabilityModel;
    /** Where the tickets can be collected or loaded (Collect and Itso). */
    public List<FirstGroupLocation> stations;
}
