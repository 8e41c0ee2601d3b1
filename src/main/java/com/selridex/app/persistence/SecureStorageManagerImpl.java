/*
 * Keeps saved places and session fields in the private shared-preferences file "secure_storage".
 * Saved places live as one JSON array under a single key, and every change reads the whole list,
 * edits it and writes it back. Session fields are strings under one key each, read through get
 * with a null default and changed through set and remove. All writes use apply(), so they show at
 * once in memory and reach disk later.
 */
package com.selridex.app.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** SecureStorageManager over the app's private preferences file (saved places as JSON). */
public class SecureStorageManagerImpl implements SecureStorageManager {

    private static final Gson GSON = new Gson();

    private final SharedPreferences preferences;

    public SecureStorageManagerImpl(Context context) {
        preferences = context.getSharedPreferences("secure_storage", Context.MODE_PRIVATE);
    }

    @Override
    public List<SavedPlace> getSavedPlaceList() {
        // A missing key gives Gson null, which becomes an empty, modifiable list so addSavedPlace
        // can add to it.
        List<SavedPlace> places = GSON.fromJson(preferences.getString("saved_places", null),
                new TypeToken<List<SavedPlace>>() { }.getType());
        return places == null ? new ArrayList<>() : places;
    }

    @Override
    public void addSavedPlace(SavedPlace savedPlace) {
        List<SavedPlace> places = getSavedPlaceList();
        // An edited place takes its original's place in the list.
        int at = places.stream().map(GSON::toJson).collect(Collectors.toList()).indexOf(GSON.toJson(savedPlace.original));
        if (at < 0) places.add(savedPlace); else places.set(at, savedPlace);
        // The whole list is rewritten, so an edit and an addition both cost one full write.
        setSavedPlaceList(places);
    }

    @Override
    public void setSavedPlaceList(List<SavedPlace> savedPlaces) {
        // The list is serialized in order, so positions stay as the caller left them.
        preferences.edit().putString("saved_places", GSON.toJson(savedPlaces)).apply();
    }

    /**
     * A missing key reads as null; putString with null clears the key, just as remove does.
     */
    private String get(String key) { return preferences.getString(key, null); }
    private void set(String key, String value) { preferences.edit().putString(key, value).apply(); }
    private void remove(String key) { preferences.edit().remove(key).apply(); }

    @Override public String getCustomerId() { return get("customer_id"); }
    @Override public void setCustomerId(String value) { set("customer_id", value); }
    @Override public void removeCustomerId() { remove("customer_id"); }
    @Override public String getCustomerFirstName() { return get("customer_first_name"); }
    @Override public void setCustomerFirstName(String value) { set("customer_first_name", value); }
    @Override public void removeCustomerFirstName() { remove("customer_first_name"); }
    @Override public String getCustomerLastName() { return get("customer_last_name"); }
    @Override public void setCustomerLastName(String value) { set("customer_last_name", value); }
    @Override public void removeCustomerLastName() { remove("customer_last_name"); }
    @Override public String getLoginEmail() { return get("login_email"); }
    @Override public void setLoginEmail(String value) { set("login_email", value); }
    @Override public void removeLoginEmail() { remove("login_email"); }
    @Override public String getLastLoginEmail() { return get("last_login_email"); }
    @Override public void setLastLoginEmail(String value) { set("last_login_email", value); }
    @Override public void removeLastLoginEmail() { remove("last_login_email"); }
    @Override public String getUserAuthToken() { return get("user_auth_token"); }
    @Override public void setUserAuthToken(String value) { set("user_auth_token", value); }
    @Override public void removeUserAuthToken() { remove("user_auth_token"); }
    @Override public String getRefreshToken() { return get("refresh_token"); }
    @Override public void setRefreshToken(String value) { set("refresh_token", value); }
    @Override public void removeRefreshToken() { remove("refresh_token"); }
    @Override public void setCustomerKey(String value) { set("customer_key", value); }
    @Override public void removeCustomerKey() { remove("customer_key"); }
    @Override public void setSignedString(String value) { set("signed_string", value); }
    @Override public void removeSignedString() { remove("signed_string"); }
    @Override public void removeWallet() { remove("wallet"); }

    /**
     * Reads false until the migration is marked done.
     */
    @Override public boolean isEnhancedTokenMigrated() { return preferences.getBoolean("enhanced_token_migrated", false); }
    @Override public void setEnhancedTokenMigrated(boolean value) { preferences.edit().putBoolean("enhanced_token_migrated", value).apply(); }
}
