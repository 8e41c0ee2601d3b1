package com.selridex.app.model.route;

/** A travel disruption; its attributes carry the title shown to the user. */
public class Disruption {
    public Attributes attributes;

    public static class Attributes {
        public String title;
    }
}
