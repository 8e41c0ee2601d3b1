package com.selridex.app.model.carparking

/** A car park's details; occupied and percentage are null while live space data is missing. */
data class CarParkInfo(
    val capacity: Int,
    val occupied: Int?,
    val percentage: Int?,
    val isComingSoon: Boolean,
    val rates: List<CarParkRate>,
    val blueBadgeSpaces: Int,
    val evBays: Int,
    val address1: String,
    val address2: String,
    val city: String,
    val postcode: String,
    val latitude: Double,
    val longitude: Double
)

/** One tariff: the stay it covers, its price and a note. */
data class CarParkRate(val duration: String, val price: String, val description: String?)
