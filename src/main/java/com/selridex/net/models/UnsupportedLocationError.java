package com.selridex.net.models;

/** The backend does not serve the place the request comes from (it answers 403). */
public class UnsupportedLocationError extends RuntimeException {
}
