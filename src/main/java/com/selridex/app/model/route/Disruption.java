package com.selridex.app.model.route;

import java.io.Serializable;

/** Backend model: a disruption on a route; its attributes carry the title shown to the user. */
public class Disruption implements Serializable {
    public Attributes attributes;

    public static class Attributes implements Serializable {
        public String title;
    }
}
