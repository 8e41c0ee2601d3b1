package com.selridex.app.provider.model;

/** The fare classes a train offers. */
public enum FareClassType {
    STANDARD, STANDARD_PREMIUM, FIRST_CLASS
}
