package com.selridex.app.model.selvodor

/** One fare offered for a journey: its name, price per party, whether seats are left, and whether it is an advance fare. */
data class Fare(
    val name: String,
    val price: Double,
    val availableFares: Boolean,
    val isAdvanceFare: Boolean,
    val seasonType: String? = null,
) : java.io.Serializable

/** Two singles sold as one return: the outward and return legs. */
data class DoubleSingleFare(
    val outboundSingleFare: Fare?,
    val inboundSingleFare: Fare?,
    val hasAdvanceFare: Boolean,
    val price: Double,
)
