package com.selridex.app.model.selvodor

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams

/** The fare selection's search: the journey, dates and passengers whose fares are chosen from, and the services found. */
data class SelvoDor(
    val journeyType: String? = null,
    val isGroupSearch: Boolean = false,
    val outwardServices: List<TicketService> = emptyList(),
    val returnServices: List<TicketService> = emptyList(),
    val analytics: Map<String, String> = emptyMap(),
    val originalSearch: JourneyParams? = null,
) {
    val params: JourneyParams? get() = originalSearch

    /** The fare chosen from them (kept in the selection held, not passed on by copy). */
    var chosenFare: Fare? = null
}
