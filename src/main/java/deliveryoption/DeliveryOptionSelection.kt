package deliveryoption

import core.DeliveryOptions.Option

/** The delivery option chosen and for how many passengers. */
interface DeliveryOptionSelection {
    fun option(): Option
    fun passengerCount(): Int
}

/** Why a smartcard cannot take the tickets. */
class SmartcardError(private val message: String?) {
    fun message(): String? = message
}
