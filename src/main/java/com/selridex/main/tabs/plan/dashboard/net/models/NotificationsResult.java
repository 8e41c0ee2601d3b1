package com.selridex.main.tabs.plan.dashboard.net.models;

import java.util.List;

/** Backend model: the travel alert and offers for a kind of transport. */
public class NotificationsResult {

    private Notifications data;

    public Notifications getData() {
        return data;
    }

    public static class Notifications {
        private TravelAlert travelAlert;
        private List<Offer> offers;

        public TravelAlert getTravelAlert() {
            return travelAlert;
        }

        public List<Offer> getOffers() {
            return offers;
        }
    }
}
