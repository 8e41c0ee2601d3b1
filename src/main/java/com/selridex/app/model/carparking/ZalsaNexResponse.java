package com.selridex.app.model.carparking;

import java.util.List;

/** Backend model: ZalsaNexResponse, the car parks a search found. */
public class ZalsaNexResponse {
    public Data data;

    public static class Data {
        public List<ZalsaNexResult> results;
    }
}
