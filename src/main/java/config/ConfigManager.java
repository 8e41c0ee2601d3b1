/*
 * Reads two feature switches from boolean resources on every call, so each value follows whatever
 * configuration the context's resources resolve to.
 */
package config;

import android.content.Context;

import com.firsttranspennineexpress.R;

/** The app's feature switches, from its settings. */
public class ConfigManager {

    private final Context context;

    public ConfigManager(Context context) {
        this.context = context;
    }

    public boolean isJourneyMapEnabled() {
        return context.getResources().getBoolean(R.bool.journey_map_enabled);
    }

    public boolean isFavouritesBusEnabled() {
        return context.getResources().getBoolean(R.bool.favourites_bus_enabled);
    }
}
