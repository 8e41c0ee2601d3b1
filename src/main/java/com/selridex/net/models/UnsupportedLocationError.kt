package com.selridex.net.models

/** The backend refused the request from this location (HTTP 403). */
class UnsupportedLocationError : Throwable()
