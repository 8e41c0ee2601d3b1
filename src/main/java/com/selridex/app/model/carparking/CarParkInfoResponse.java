package com.selridex.app.model.carparking;

/** Backend model: CarParkInfoResponse. */
public class CarParkInfoResponse {
    public CarParkInfo data;
}
