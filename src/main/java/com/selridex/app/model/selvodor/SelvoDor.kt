package com.selridex.app.model.selvodor

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams

/** The fare selection's search: the journey, dates and passengers whose fares are chosen from. */
class SelvoDor(val params: JourneyParams)
