package com.selridex.app.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** SecureStorageManager over the app's private preferences file (saved places as JSON). */
public class SecureStorageManagerImpl implements SecureStorageManager {

    private static final Gson GSON = new Gson();

    private final SharedPreferences preferences;

    public SecureStorageManagerImpl(Context context) {
        preferences = context.getSharedPreferences("secure_storage", Context.MODE_PRIVATE);
    }

    @Override
    public List<SavedPlace> getSavedPlaceList() {
        List<SavedPlace> places = GSON.fromJson(preferences.getString("saved_places", null),
                new TypeToken<List<SavedPlace>>() { }.getType());
        return places == null ? new ArrayList<>() : places;
    }

    @Override
    public void addSavedPlace(SavedPlace savedPlace) {
        List<SavedPlace> places = getSavedPlaceList();
        places.add(savedPlace);
        setSavedPlaceList(places);
    }

    @Override
    public void setSavedPlaceList(List<SavedPlace> savedPlaces) {
        preferences.edit().putString("saved_places", GSON.toJson(savedPlaces)).apply();
    }
}
