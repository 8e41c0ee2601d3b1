package com.selridex.app.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** The user's settings and lists, kept in shared preferences (lists as JSON). */
public class PreferencesManager {

    private static final Gson GSON = new Gson();

    private final SharedPreferences preferences;

    public PreferencesManager(Context context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public List<Favourite> getFavourites() {
        return list("favourite_locations", new TypeToken<List<Favourite>>() { }.getType());
    }

    public void addFavourite(Favourite favourite) {
        List<Favourite> favourites = getFavourites();
        favourites.add(favourite);
        preferences.edit().putString("favourite_locations", GSON.toJson(favourites)).apply();
    }

    private <T> List<T> list(String key, Type type) {
        List<T> list = GSON.fromJson(preferences.getString(key, null), type);
        return list == null ? new ArrayList<>() : list;
    }

    // region Live departures
    public boolean isBusLiveTimeCountdownEnabled() {
        return preferences.getBoolean("bus_live_time_countdown", true);
    }

    public boolean isFavourite(String id) {
        for (Favourite favourite : getFavourites()) if (favourite.getId().equals(id)) return true;
        return false;
    }

    public void removeFavourite(Favourite favourite) {
        List<Favourite> favourites = getFavourites();
        favourites.removeIf(saved -> saved.getId().equals(favourite.getId()));
        preferences.edit().putString("favourite_locations", GSON.toJson(favourites)).apply();
    }
    // endregion
}
