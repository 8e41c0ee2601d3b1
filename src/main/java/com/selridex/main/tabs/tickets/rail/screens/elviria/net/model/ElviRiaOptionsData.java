package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model;

import java.util.List;

/** Backend model: ElviRiaOptionsData, the delivery options of the basket's trip. */
public class ElviRiaOptionsData {
    public Data data;

    public static class Data {
        private List<ElviRiaOptionsModel> deliveryOptions;
        private boolean goldcardFare;

        public List<ElviRiaOptionsModel> getDeliveryOptions() { return deliveryOptions; }
        public boolean isGoldcardFare() { return goldcardFare; }
    }
}
