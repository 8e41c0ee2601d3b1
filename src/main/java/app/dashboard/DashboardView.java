/*
 * Contract for the dashboard screen. The show methods push loaded data or map state into the view.
 * The on methods report user actions and load failures, which the implementation turns into
 * navigation, storage updates or analytics.
 */
package app.dashboard;

import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.persistence.Favourite;
import com.selridex.app.persistence.FavouriteBusRoute;
import com.selridex.app.persistence.SavedPlace;
import com.selridex.main.tabs.plan.dashboard.net.models.BusStopsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.NotificationsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.Offer;
import com.selridex.main.tabs.plan.dashboard.net.models.TrainStationsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.TravelAlert;
import com.google.android.gms.maps.model.LatLng;

public interface DashboardView {

    void showBusStops(BusStopsResult result);

    /**
     * In the fragment, this takes effect only while it is not following device location.
     */
    void showMapPosition(LatLng mapCenter);

    void onOfferClicked(Offer offer);

    void onFavouriteClicked(Favourite favourite);

    void showEmptyState();

    void showFavouriteOptions(Favourite favourite);

    void onRouteLocationsSelected(FirstGroupLocation originLocation, FirstGroupLocation destinationLocation);

    void onFavouriteBusRouteClicked(FavouriteBusRoute favouriteBusRoute);

    void onLocationSelected(String stopId, LatLng location);

    /**
     * Decides whether each tracker fix recentres the map.
     */
    void setFollowLocation(boolean followLocation);

    void onSearchPlacesClicked();

    void onTrainStationsError(Throwable error);

    void onSearchLocationSelected(String location, LatLng markerPosition);

    void openSavedPlaceEditor(SavedPlace savedPlace);

    void showTrainStations(TrainStationsResult result);

    /**
     * True opens the editor on the first stored place, and false opens the search screen.
     */
    void onSavedPlacesRequested(boolean hasSavedPlaces);

    void onSavedPlaceClicked(SavedPlace savedPlace);

    void onLocationRefresh();

    void onRecentSearchesChanged();

    void onBusStopsError(Throwable error);

    void onTravelAlertClicked(TravelAlert payload);

    void onReorderSavedPlacesClicked();

    void onLocationError(Throwable error);

    void showNotifications(NotificationsResult result);

    void onReorderSavedStopsClicked();
}
