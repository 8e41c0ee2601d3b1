package com.selridex.main.tabs.tickets.rail.selvodor.model.basket;

import java.util.List;

/** Backend model: ITSOSmartcardResult, the smartcards on the customer's account. */
public class ITSOSmartcardResult {
    public Data data;

    public static class Data {
        public List<Smartcard> itsoSmartcards;
    }

    public static class Smartcard {
        public String isrn;
        public String name;
    }
}
