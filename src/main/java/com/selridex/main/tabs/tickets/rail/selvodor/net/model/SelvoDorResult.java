package com.selridex.main.tabs.tickets.rail.selvodor.net.model;

import com.selridex.app.model.selvodor.DoubleSingleFare;
import com.selridex.app.model.selvodor.Fare;

import java.util.List;

/** Backend model: SelvoDorResult, the fares found for a search. */
public class SelvoDorResult {
    public List<Fare> fares;
    public DoubleSingleFare doubleSingleFare;
    public Double standardPremiumPrice;
}
