package com.selridex.app.model.carparking;

/** Backend model: ZalsaNexResponse. */
public class ZalsaNexResponse {
}
