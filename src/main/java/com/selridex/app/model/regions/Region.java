package com.selridex.app.model.regions;

/** A bus region: its id ("-1" when none is chosen) and its name. */
public class Region {

    private final String id;
    private final String name;

    public Region(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
