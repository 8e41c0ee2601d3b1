/*
 * Maps a backend transport-kind string to one of a fixed set of constants, each carrying a colour
 * resource and an icon resource for drawing a route step. Lookup goes through init, which falls
 * back to INVALID for unknown text, and the is* helpers compare a constant by identity.
 */
package com.selridex.app.model;

import com.firsttranspennineexpress.R;

/** The kinds of transport a route step uses, each with its colour and icon. */
public enum TransportType {
    HEAVY_RAIL("heavy_rail", R.color.transport_rail),
    BUS("bus", R.color.transport_bus),
    SUBWAY("subway", R.color.transport_subway),
    TRAM("tram", R.color.transport_tram),
    FERRY("ferry", R.color.transport_ferry),
    WALKING("walking", R.color.transport_walking),
    INVALID("", R.color.transport_icons);

    private final String type;
    public final int color;
    public final int iconid;

    TransportType(String type, int color) {
        this.type = type;
        this.color = color;
        // The check is case-sensitive, but only WALKING's lowercase type string matches, so every
        // other constant, INVALID included, gets the general transport icon.
        this.iconid = type.equals("walking") ? R.drawable.ic_transport_walking : R.drawable.ic_transport;
    }

    /**
     * Scans constants in declaration order, ignoring case, so "Heavy_Rail" gives HEAVY_RAIL; null
     * or unknown text matches nothing and returns INVALID, while "" reaches INVALID through its
     * own empty type.
     */
    public static TransportType init(String type) {
        for (TransportType transportType : values()) {
            if (transportType.type.equalsIgnoreCase(type)) {
                return transportType;
            }
        }
        return INVALID;
    }

    /** The provider picks no icon of its own in this app: every provider shows its type's icon. */
    public static TransportType init(String type, String provider) {
        return init(type);
    }

    public static boolean isBus(TransportType type) {
        return type == BUS;
    }

    public static boolean isFerry(TransportType type) {
        return type == FERRY;
    }

    public static boolean isRail(TransportType type) {
        return type == HEAVY_RAIL;
    }

    public static boolean isSubway(TransportType type) {
        return type == SUBWAY;
    }

    public static boolean isTram(TransportType type) {
        return type == TRAM;
    }

    public static boolean isWalking(TransportType type) {
        return type == WALKING;
    }
}
