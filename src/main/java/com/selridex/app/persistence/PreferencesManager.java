package com.selridex.app.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import account.dao.RecentSearchesCleaner;

import com.selridex.app.model.regions.Region;

/** The app's settings and remembered choices (the default preferences). */
public class PreferencesManager implements RecentSearchesCleaner {

    private final SharedPreferences prefs;

    public PreferencesManager(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The chosen bus region, or null while none is chosen. */
    public Region getRegionSelected() {
        String id = prefs.getString("region_id", null);
        return id == null ? null : new Region(id, prefs.getString("region_name", ""));
    }

    @Override
    public void clearRecentTicketSearches() {
        prefs.edit().remove("recent_searches").apply();
    }
}
