package com.selridex.app.model

/** The kind of a rail ticket. */
enum class TicketType { SINGLE, RETURN, DOUBLE_SINGLE, SEASON_FLEXI }
