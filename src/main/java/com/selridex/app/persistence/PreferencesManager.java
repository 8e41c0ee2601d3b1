/*
 * Reads and writes the user's settings and saved lists in one private shared-preferences file
 * named "preferences". Simple values sit under fixed keys with defaults. Objects and lists go to
 * and from JSON through one shared Gson, and each list change reads the whole list, edits it in
 * memory and writes it all back. Every write uses apply(), so it shows in memory at once and
 * reaches disk later. Listeners registered here hear about changes to any key in the file.
 */
package com.selridex.app.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import account.dao.RecentSearchesCleaner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.regions.Region;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** The user's settings and lists, kept in shared preferences (lists as JSON). */
public class PreferencesManager implements RecentSearchesCleaner {

    /**
     * One Gson serves every read and write, since it holds no per-call state.
     */
    private static final Gson GSON = new Gson();

    private final SharedPreferences preferences;

    public PreferencesManager(Context context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /** In metres. */
    public int getWalkingDistance() {
        // With nothing stored, the distance is 800 metres.
        return preferences.getInt("walking_distance", 800);
    }

    public Region getRegionSelected() {
        // With no stored region, Gson is given null and returns null, so callers must handle a
        // null region.
        return GSON.fromJson(preferences.getString("region_selected", null), Region.class);
    }

    public List<Favourite> getFavourites() {
        return list("favourite_locations", new TypeToken<List<Favourite>>() { }.getType());
    }

    /**
     * Read, append and write back the whole list; nothing stops the same id being added twice, and
     * two calls racing can lose one addition.
     */
    public void addFavourite(Favourite favourite) {
        List<Favourite> favourites = getFavourites();
        favourites.add(favourite);
        setFavourites(favourites);
    }

    public void setFavourites(List<Favourite> favourites) {
        preferences.edit().putString("favourite_locations", GSON.toJson(favourites)).apply();
    }

    public List<FavouriteBusRoute> getFavouriteBusRoutes() {
        return list("favourite_bus_routes", new TypeToken<List<FavouriteBusRoute>>() { }.getType());
    }

    public List<RecentSearch> getRecentSearches() {
        return list("recent_searches", new TypeToken<List<RecentSearch>>() { }.getType());
    }

    @Override
    public void clearRecentTicketSearches() {
        preferences.edit().remove("recent_searches").apply();
    }

    public boolean hasSetDefaultSavedPlace() {
        return preferences.getBoolean("default_saved_place_set", false);
    }

    public void setHasDefaultSavedPlace() {
        preferences.edit().putBoolean("default_saved_place_set", true).apply();
    }

    /**
     * A missing key gives Gson a null string, which yields null; that becomes a new empty
     * ArrayList, so callers can always add to or remove from the result.
     */
    private <T> List<T> list(String key, Type type) {
        List<T> list = GSON.fromJson(preferences.getString(key, null), type);
        return list == null ? new ArrayList<>() : list;
    }

    // region Live departures
    public boolean isBusLiveTimeCountdownEnabled() {
        return preferences.getBoolean("bus_live_time_countdown", true);
    }

    public boolean isFavourite(String id) {
        // A linear scan that compares only ids, so two favourites with the same id but different
        // types count as one.
        for (Favourite favourite : getFavourites()) if (favourite.getId().equals(id)) return true;
        return false;
    }

    public void removeFavourite(Favourite favourite) {
        List<Favourite> favourites = getFavourites();
        // Removes every stored entry with the same id, not just the first, then writes the
        // remaining list back.
        favourites.removeIf(saved -> saved.getId().equals(favourite.getId()));
        preferences.edit().putString("favourite_locations", GSON.toJson(favourites)).apply();
    }
    // endregion

    // region Fare selection: the standard premium guide, 0 until shown (1 when it timed out, 2 when dismissed)
    public boolean isStdGuideViewed() {
        // Any stored nonzero value counts as viewed, so 1 (timed out) and 2 (dismissed) both read
        // true.
        return preferences.getInt("std_guide_viewed", 0) != 0;
    }

    public void setStdGuideViewed(int how) {
        preferences.edit().putInt("std_guide_viewed", how).apply();
    }
    // endregion

    // region Ticket delivery: the collect station last picked, the last ticket search, the demo pages seen

    public CollectStationLocation getCollectStationSearchedLocation() {
        return GSON.fromJson(preferences.getString("collect_station_location", null), CollectStationLocation.class);
    }

    public void saveCollectAtStationLocation(CollectStationLocation location) {
        // Storing null through putString clears the key, so the next read returns null.
        preferences.edit().putString("collect_station_location", location == null ? null : GSON.toJson(location)).apply();
    }

    public RecentSearch getLastTicketSearch() {
        List<RecentSearch> searches = getRecentSearches();
        // The last element of the stored list is taken as the latest search; an empty or missing
        // list gives null.
        return searches.isEmpty() ? null : searches.get(searches.size() - 1);
    }

    /** Marks the demo page whose body text is the string resource [name] as seen. */
    public void setDemoViewed(String name) {
        // The key is "demo_viewed_" plus the name, so the name "ticket_delivery_body" sets the key
        // that isElviRiaViewed reads.
        preferences.edit().putBoolean("demo_viewed_" + name, true).apply();
    }

    public boolean isElviRiaViewed() {
        return preferences.getBoolean("demo_viewed_ticket_delivery_body", false);
    }

    public boolean isITSOElviRiaViewed() {
        return preferences.getBoolean("demo_viewed_ticket_delivery_itso_body", false);
    }

    public boolean isWalletDemoViewed() {
        return preferences.getBoolean("demo_viewed_google_pay_demo_body", false);
    }

    /** The station last picked to collect tickets from. */
    public static class CollectStationLocation {
        public final FirstGroupLocation searchedStation;

        public CollectStationLocation(FirstGroupLocation searchedStation) {
            this.searchedStation = searchedStation;
        }
    }
    // endregion

    /** A journey searched before: from origin to destination. */
    public static class RecentSearch {
        public FirstGroupLocation origin;
        public FirstGroupLocation destination;
    }
}
