package com.selridex.app.model.braroza;

/** A railcard, by its code. */
public class Railcard {

    private final String code;

    public Railcard(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
