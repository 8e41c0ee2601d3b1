package app.railcard

import postsales.RailcardField

/**
 * A railcard detail response, each field nullable and defaulting to null.
 */
class RailcardDetailResponse(val braroza: Any? = null, val ticketInfo: TicketInfo? = null) {
    class TicketInfo(val date: String? = null, val type: String? = null, val fields: List<RailcardField>? = null)
}
