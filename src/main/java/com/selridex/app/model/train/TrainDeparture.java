package com.selridex.app.model.train;

/** Backend model: a train departure. */
public class TrainDeparture {
}
