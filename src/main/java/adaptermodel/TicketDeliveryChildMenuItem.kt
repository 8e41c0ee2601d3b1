package adaptermodel

import core.DeliveryOptions.Option
import deliveryoption.DeliveryOptionSelection
import expandablemenu.ElviRiaMenuItem

/** One delivery option row: its title, the texts the screen adds under it, and whether it is the one chosen. */
class TicketDeliveryChildMenuItem(val deliveryOption: Option, val title: String, private val passengers: Int) :
    ElviRiaMenuItem, DeliveryOptionSelection {
    var isSelected = false
    var description: String? = null
    var orderTitle: String? = null
    var loadAtStation: String? = null
    var info: DeliveryInfo? = null

    override fun getChildType() = if (deliveryOption == Option.ITSO_FULFILLMENT) 6 else 1
    override fun option() = deliveryOption
    override fun passengerCount() = passengers
}

/** A note shown under a row. */
open class DeliveryInfo(val text: String)

class DeliveryInfoText(text: String, val color: Int) : DeliveryInfo(text)
