package com.selridex.app.model;

/** The kinds of ticket searched and sold. */
public enum TicketType {
    SINGLE, RETURN, DOUBLE_SINGLE, SEASON, SEASON_FLEXI
}
