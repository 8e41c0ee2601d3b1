package util;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.selridex.app.model.route.TransportType;

/** Colours for a step's icon and line. */
public final class TransportIcons {

    private TransportIcons() {
    }

    public static int getIconColor(Context context, TransportType transport) {
        return ContextCompat.getColor(context, com.selridex.app.model.TransportType.init(transport.getType()).color);
    }

    /** The line's own colour (#RRGGBB) when it has one, else the default colour resource. */
    public static int getLineColor(Context context, String color, int defaultColorRes) {
        return color == null ? ContextCompat.getColor(context, defaultColorRes) : Color.parseColor(color);
    }
}
