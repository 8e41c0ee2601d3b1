/*
 * Draws dashboard content into views looked up from the root given to init, and sends taps back to
 * the DashboardView. The map keeps markers in named groups ("user", "nearby", "search"). Each
 * method that adds markers clears its group first, so a redraw replaces markers rather than
 * stacking them. Lists are rebuilt by one generic helper that does nothing while no root is held.
 * searchText survives recreation through onSaveInstanceState and init, and canGoBack reports
 * whether it is set.
 */
package presentation;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.firsttranspennineexpress.R;
import com.google.android.gms.maps.model.LatLng;
import com.selridex.app.persistence.Favourite;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SavedPlace;
import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.main.tabs.plan.dashboard.net.models.BusStopsResult.BusStop;
import com.selridex.main.tabs.plan.dashboard.net.models.Offer;
import com.selridex.main.tabs.plan.dashboard.net.models.TrainStationsResult.TrainStation;
import com.selridex.main.tabs.plan.dashboard.net.models.TravelAlert;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import app.dashboard.DashboardView;
import maprenderer.MapRenderer;

/**
 * Renders the dashboard: the map's markers (the user, nearby stops or stations, a searched place),
 * the travel alert, offers, favourites, favourite bus routes, recent searches and saved places; taps
 * go back to the DashboardView. A searched place is a step that back leaves.
 */
public class DashboardPresenter {

    private final DashboardView view;
    private final PreferencesManager preferences;
    private final SecureStorageManager storage;
    /**
     * Null before init and after onDestroy. Only rows checks for null; the other methods assume
     * root is set.
     */
    private View root;
    private MapRenderer map;
    /**
     * Non-null while a searched place is showing; saved and restored under "search_text".
     */
    private String searchText;

    public DashboardPresenter(DashboardView view, PreferencesManager preferences, SecureStorageManager storage) {
        this.view = view;
        this.preferences = preferences;
        this.storage = storage;
    }

    public void init(View root, Bundle savedInstanceState) {
        this.root = root;
        map = root.findViewById(R.id.map);
        // A restored screen gets its searched place name back, and a fresh one starts with none.
        searchText = savedInstanceState == null ? null : savedInstanceState.getString("search_text");
        root.findViewById(R.id.search_places).setOnClickListener(v -> view.onSearchPlacesClicked());
        root.findViewById(R.id.my_location).setOnClickListener(v -> view.onLocationRefresh());
        // "Add place" takes the request's new-place branch (the place search), whose place is stored beside the others.
        root.findViewById(R.id.add_saved_place).setOnClickListener(v -> view.onSavedPlacesRequested(false));
        root.findViewById(R.id.reorder_saved_places).setOnClickListener(v -> view.onReorderSavedPlacesClicked());
        root.findViewById(R.id.reorder_saved_stops).setOnClickListener(v -> view.onReorderSavedStopsClicked());
        // Every section is filled from preferences and storage at once, so nothing here waits on
        // the network.
        setWalkingDistance(preferences.getWalkingDistance());
        refreshFavourites();
        refreshFavouriteBusRoutes();
        refreshRecentSearches();
        refreshSavedPlaces();
    }

    public void setJourneyMapEnabled(boolean enabled) {
        map.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setLocationPermissionGranted(boolean granted) {
        root.findViewById(R.id.location_status).setVisibility(granted ? View.GONE : View.VISIBLE);
    }

    public boolean canGoBack() {
        return searchText != null;
    }

    /** Leaves the searched place: the map follows the user again. */
    public void goBack() {
        searchText = null;
        map.clear("search");
        view.setFollowLocation(true);
        view.onLocationRefresh();
    }

    /** The map stand-in keeps nothing across the view's lifecycle, so these have nothing to pass on. */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        // After this, any method that touches root or map needs init to run again.
        root = null;
        map = null;
    }

    public void onSaveInstanceState(Bundle outState) {
        // Saves null when no place is searched, which restores as no search.
        outState.putString("search_text", searchText);
    }

    public void updateLocation(Location location, boolean animate) {
        // The user marker is replaced each time, never added beside an older one.
        map.clear("user");
        map.addMarker("user", root.getContext().getString(R.string.current_location));
    }

    public void showBusStops(List<BusStop> stops) {
        map.clear("nearby");
        for (BusStop stop : stops) {
            // Each stop marker carries its own tap, giving the view that stop's name and position.
            map.addMarker("nearby", stop.name)
                    .setOnClickListener(v -> view.onLocationSelected(stop.name, new LatLng(stop.lat, stop.lng)));
        }
    }

    public void showTrainStations(List<TrainStation> stations) {
        map.clear("nearby");
        for (TrainStation station : stations) {
            map.addMarker("nearby", station.name);
        }
    }

    public void showTravelAlert(TravelAlert travelAlert) {
        TextView alert = root.findViewById(R.id.travel_alert);
        // A null alert only hides the view; its old text and listener stay but cannot be seen.
        alert.setVisibility(travelAlert == null ? View.GONE : View.VISIBLE);
        if (travelAlert != null) {
            alert.setText(travelAlert.getAttributes().getTitle());
            alert.setOnClickListener(v -> view.onTravelAlertClicked(travelAlert));
        }
    }

    public void showOffers(List<Offer> offers) {
        rows(R.id.offers, offers, offer -> offer.getAttributes().getTitle(), view::onOfferClicked, null);
    }

    public void refreshSavedPlaces() {
        rows(R.id.saved_places, storage.getSavedPlaceList(), SavedPlace::getLabel, view::onSavedPlaceClicked, null);
    }

    public void setSearchText(String searchText) {
        // Sets the name only; showSearchLocation must follow to draw the marker.
        this.searchText = searchText;
    }

    public void showSearchLocation(double lat, double lng, boolean animate) {
        // Copied so the marker's tap keeps the name it was drawn with, even if setSearchText
        // changes the field later.
        String text = searchText;
        map.clear("search");
        map.addMarker("search", text).setOnClickListener(v -> view.onSearchLocationSelected(text, new LatLng(lat, lng)));
    }

    public void refreshFavourites() {
        List<Favourite> favourites = preferences.getFavourites();
        rows(R.id.favourites, favourites, Favourite::getId, view::onFavouriteClicked, view::showFavouriteOptions);
        // Checked even when rows returned early for lack of a root, so the view still hears about
        // an empty list.
        if (favourites.isEmpty()) {
            view.showEmptyState();
        }
    }

    public void setWalkingDistance(int metres) {
        ((TextView) root.findViewById(R.id.walking_distance))
                .setText(root.getContext().getString(R.string.dashboard_walking_distance, metres));
    }

    public void refreshFavouriteBusRoutes() {
        rows(R.id.favourite_bus_routes, preferences.getFavouriteBusRoutes(),
                route -> route.getLine() + " " + route.getDirection(), view::onFavouriteBusRouteClicked, null);
    }

    public void refreshRecentSearches() {
        // An origin titled A and a destination titled B show as "A - B"; a tap sends both
        // locations on.
        rows(R.id.recent_searches, preferences.getRecentSearches(),
                search -> search.origin.getTitle() + " - " + search.destination.getTitle(),
                search -> view.onRouteLocationsSelected(search.origin, search.destination), null);
    }

    /** One tappable row per item; longPress may be null. */
    private <T> void rows(int listId, List<T> items, Function<T, String> title, Consumer<T> tap, Consumer<T> longPress) {
        if (root == null) {
            return; // no view yet (a screen being restored) or none any more: init draws the rows
        }
        LinearLayout list = root.findViewById(listId);
        // Old rows are removed first, so a refresh never duplicates entries, and an empty list
        // leaves the section blank.
        list.removeAllViews();
        for (T item : items) {
            TextView row = new TextView(root.getContext());
            // setPadding takes pixels, so this spacing does not scale with screen density.
            row.setPadding(0, 12, 0, 12);
            row.setText(title.apply(item));
            row.setOnClickListener(v -> tap.accept(item));
            if (longPress != null) {
                row.setOnLongClickListener(v -> {
                    longPress.accept(item);
                    // Returning true consumes the long press, so the row's tap does not also fire.
                    return true;
                });
            }
            list.addView(row);
        }
    }
}
