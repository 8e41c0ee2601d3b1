package com.selridex.app.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The user's settings and favourites, kept in the app's shared preferences. */
public class PreferencesManager {
    private static final String FAVOURITES = "favourite_locations";
    private final SharedPreferences preferences;

    public PreferencesManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isBusLiveTimeCountdownEnabled() {
        return preferences.getBoolean("bus_live_time_countdown", true);
    }

    public boolean isFavourite(String id) {
        return indexOf(favourites(), id) >= 0;
    }

    public void addFavourite(Favourite favourite) {
        List<Favourite> list = favourites();
        if (indexOf(list, favourite.getId()) < 0) {
            list.add(favourite);
            save(list);
        }
    }

    public void removeFavourite(Favourite favourite) {
        List<Favourite> list = favourites();
        int index = indexOf(list, favourite.getId());
        if (index >= 0) {
            list.remove(index);
            save(list);
        }
    }

    private List<Favourite> favourites() {
        List<Favourite> list = new Gson().fromJson(preferences.getString(FAVOURITES, "[]"),
                new TypeToken<ArrayList<Favourite>>() { }.getType());
        return list;
    }

    private static int indexOf(List<Favourite> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) return i;
        }
        return -1;
    }

    private void save(List<Favourite> list) {
        preferences.edit().putString(FAVOURITES, new Gson().toJson(list)).apply();
    }
}
