package app.resource;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's feature switches, kept in the "feature_toggles" preferences (all off unless set). */
public class FeatureToggles {

    private final SharedPreferences prefs;

    public FeatureToggles(Context context) {
        prefs = context.getSharedPreferences("feature_toggles", Context.MODE_PRIVATE);
    }

    public boolean isPicoEnabled() {
        return prefs.getBoolean("pico", false);
    }

    public boolean isPicoLoggedIn() {
        return prefs.getBoolean("pico_logged_in", false);
    }

    public boolean isFeatureEnabled() {
        return prefs.getBoolean("account_feature", false);
    }
}
