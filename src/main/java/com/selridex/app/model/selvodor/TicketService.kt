package com.selridex.app.model.selvodor

/** A train service a ticket travels on. */
data class TicketService(val id: String, val departs: String, val origin: String, val destination: String) {
    override fun toString() = "$departs $origin to $destination"
}

/** The search a ticket was bought from. */
data class OriginalSearch(val origin: String, val destination: String, val date: String)
