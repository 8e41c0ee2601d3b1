package config;

import android.content.Context;

import com.firsttranspennineexpress.R;

/** The app's feature switches, set in its resources. */
public class ConfigManager {
    private final Context context;

    public ConfigManager(Context context) {
        this.context = context;
    }

    public boolean isFavouritesBusEnabled() {
        return context.getResources().getBoolean(R.bool.favourites_bus_enabled);
    }
}
