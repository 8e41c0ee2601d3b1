package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import claims.ClaimType
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.provider.model.FareClassType

/** A customer's rail ticket as the backend serves it. */
data class UnifiedTicket(
    val id: String, val bookingRef: String, val reference: String?, val name: String,
    val ticketType: TicketType, val fareClass: FareClassType, val quantity: Int, val price: String,
    val promoCode: String?, val outward: Leg, val inward: Leg?, val upgrades: List<Upgrade>?,
    val claims: List<ClaimType>?, val claimInApp: Boolean, val claimUrl: String?, val itso: String?,
    val extras: List<String>?, val validity: String?, val terms: List<String>?, val termsUrl: String?,
    val changeMessage: String?, val checkoutMessage: String?, val excess: String?
) {
    /** One way of the journey, its reservations and whether it can be upgraded. */
    data class Leg(val service: TicketService, val date: String, val seat: String?, val bike: String?, val upgradable: Boolean)

    /** A class the ticket can be upgraded to, and the upgrade's price. */
    data class Upgrade(val fareClass: FareClassType, val price: String)
}
