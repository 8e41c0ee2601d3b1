/*
 * Runs the dashboard screen. It inflates the view binding, hands it to DashboardPresenter, and
 * turns presenter, map and list callbacks into analytics events, JourneyView route calls,
 * MapPresenter moves and launched activities. Device fixes flow from LocationTracker into
 * onLocationChanged, which fills an empty start location, feeds the presenter and recentres the
 * map. The searchActive and followLocation flags decide whether tracker fixes or a place-search
 * result own the map position. Preference and location listeners are added in onResume and removed
 * in onPause. Results from launched screens return through onActivityResult, keyed by the request
 * code each launcher passed.
 */
package app.dashboard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selridex.app.App;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.search.PlaceDetailsLocation;
import com.selridex.app.persistence.Favourite;
import com.selridex.app.persistence.FavouriteBusRoute;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SavedPlace;
import com.selridex.app.persistence.SavedPlaceCategory;
import com.selridex.app.persistence.SavedPlaceExtrasSingleton;
import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.internalurlwebview.controller.InternalUrlWebViewActivity;
import com.selridex.main.tabs.plan.dashboard.net.models.BusStopsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.NotificationsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.Offer;
import com.selridex.main.tabs.plan.dashboard.net.models.TrainStationsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.TravelAlert;
import com.selridex.main.tabs.plan.savedplaces.search.controller.SearchSavedPlacesActivity;
import com.selridex.main.tabs.plan.searchlocations.controller.SearchLocationsActivity;
import com.selridex.main.tabs.plan.searchplaces.controller.SearchPlacesActivity;
import com.selridex.net.models.UnsupportedLocationError;
import com.selridex.reorder.controller.ReorderSavedPlacesActivity;
import com.selridex.reorder.controller.ReorderSavedStopsActivity;
import com.firsttranspennineexpress.R;
import com.google.android.gms.maps.model.LatLng;

import analytics.DashboardAnalytics;

import brand.BrandUtils;

import common.BackPressHandler;
import common.BaseRouteFragment;
import common.SearchLauncher;

import config.ConfigManager;

import dashboardmodule.DashboardModule;

import databinding.FragmentDashboardBinding;

import dialogs.ErrorDialogs;

import favourites.FavouriteOptionsDialog;
import favourites.FavouriteOptionsListener;

import journey.JourneyView;

import location.LocationTracker;
import location.LocationUpdateListener;

import locationcontrol.LocationController;

import logging.Logger;

import map.MapPresenter;

import permissions.PermissionsCallback;
import permissions.PermissionsHelper;

import presentation.DashboardPresenter;

import session.SessionManager;

import analytics.ScreenAnalytics;

public class DashboardFragment extends BaseRouteFragment implements DashboardView, BackPressHandler,
        LocationUpdateListener, PermissionsCallback, SharedPreferences.OnSharedPreferenceChangeListener,
        FavouriteOptionsListener {

    /**
     * Injected collaborators are package-private so the static setters in
     * DashboardFragmentInjector, in the same package, can assign them. onViewCreated and the
     * lifecycle methods below use them without null checks, so they must be set first.
     */
    DashboardPresenter presenter;

    JourneyView routesPresenter;

    LocationTracker locationTracker;

    MapPresenter mapPresenter;

    PermissionsHelper permissionsHelper;

    PreferencesManager preferencesManager;

    SessionManager sessionManager;

    LocationController locationController;

    SecureStorageManager secureStorage;

    ConfigManager featureFlags;

    DashboardAnalytics analytics;

    /**
     * Assigned in onCreateView and nulled in onDestroyView, so it is non-null only while the
     * fragment has a view.
     */
    private FragmentDashboardBinding binding;

    /**
     * While true, each accepted tracker fix recentres the map and showMapPosition does nothing. A
     * place-search result clears it, and onLocationRefresh sets it again.
     */
    private boolean followLocation = true;
    // While set, location updates from the LocationTracker are ignored
    private boolean searchActive = false;

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the presenter is initialised so the preset Home saved place is already in
        // secure storage.
        ensureDefaultSavedPlace();
        presenter.init(binding.getRoot(), savedInstanceState);
        presenter.setJourneyMapEnabled(featureFlags.isJourneyMapEnabled());

        // With permission, tracking starts at once. Otherwise a permission request is posted on
        // the view 500 ms later. The answer comes back to onPermissionsGranted or
        // onPermissionsDenied through the helper registered in injectDependencies.
        if (hasLocationPermission()) {
            presenter.setLocationPermissionGranted(true);
            startLocationListener();
        } else {
            view.postDelayed(this::retryLocation, 500);
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Returns true only when the presenter consumed the press by stepping back. False lets the
        // host handle it.
        if (presenter.canGoBack()) {
            presenter.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down first, and then the binding is dropped so no view references
        // outlive the view.
        presenter.onDestroy();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        presenter.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        // Both listeners are removed here and re-added in onResume, so no preference or location
        // callbacks reach a paused fragment.
        preferencesManager.unregisterOnSharedPreferenceChangeListener(this);
        locationTracker.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without permission no tracker listener is added. startLocationListener also skips a
        // disabled tracker.
        if (hasLocationPermission()) {
            startLocationListener();
        }
        preferencesManager.registerOnSharedPreferenceChangeListener(this);
        presenter.onResume();
        // On every resume, the stored start and end locations are re-applied to the route inputs,
        // and the brand's region filter is re-applied to the map.
        updateRoute();
        updateRegionFilter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This bundle is the one onViewCreated later passes back into presenter.init.
        presenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible refreshes the region filter. Hiding does nothing extra.
        if (!hidden) {
            updateRegionFilter();
        }
    }

    // Move a map position to the new location
    @Override
    public void showMapPosition(LatLng mapCenter) {
        // While followLocation is true, onLocationChanged owns the map position, so a centre
        // requested here is dropped.
        if (!followLocation) {
            moveMapTo(mapCenter);
        }
    }

    @Override
    public void onOfferClicked(Offer offer) {
        analytics.trackOfferClicked();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(offer.getAttributes().getUrl()));
        startActivity(intent);
    }

    @Override
    public void onFavouriteClicked(Favourite favourite) {
        // The branches are checked in order. A bus favourite opens nearby stops. Otherwise, valid
        // coordinates open a coordinate route, and failing that a station code opens a search
        // result. With none of these, only a log line is written. Example: a rail favourite whose
        // lat equals LOCATION_INVALID but which has a code takes the third branch.
        if (favourite.getType().equals("favourite_type_bus")) {
            analytics.trackBusFavouriteClicked();
            routesPresenter.showNearbyStops(
                    favourite.getId(), favourite.getLat(), favourite.getLng(), false);
        } else if (favourite.getLat() != Favourite.LOCATION_INVALID && favourite.getLng() != Favourite.LOCATION_INVALID) {
            analytics.trackRailFavouriteClicked();
            routesPresenter.showCoordinateRoute(
                    favourite.getId(), favourite.getNlc(), favourite.getLat(), favourite.getLng(), favourite.isTod());
        } else if (favourite.getCode() != null) {
            routesPresenter.showSearchResult(
                    favourite.getId(), favourite.getCode(), favourite.getNlc(), favourite.isTod());
        } else {
            Logger.log("Failed to open train departure board: invalid data.");
        }
    }

    @Override
    public void showEmptyState() {
        analytics.trackEmptyStateShown();
    }

    @Override
    public void showFavouriteOptions(Favourite favourite) {
        if (favourite != null) {
            // Types other than these two get no analytics event. The options dialog below is still
            // shown whatever the type.
            switch (favourite.getType()) {
                case "favourite_type_rail":
                    analytics.trackRailFavouriteOptions();
                    break;
                case "favourite_type_bus":
                    analytics.trackBusFavouriteOptions();
                    break;
            }
        }

        new FavouriteOptionsDialog.Builder(getChildFragmentManager(), this, favourite).show();
    }

    @Override
    public void onRouteLocationsSelected(FirstGroupLocation originLocation, FirstGroupLocation destinationLocation) {
        routesPresenter.showLocations(originLocation, destinationLocation);
        analytics.trackRouteLocationsSelected();
    }

    @Override
    public void onFavouriteBusRouteClicked(FavouriteBusRoute favouriteBusRoute) {
        analytics.trackFavouriteBusRouteClicked();
        routesPresenter.showBusRoute(
                favouriteBusRoute.getAtcoCode(),
                favouriteBusRoute.getLine(),
                favouriteBusRoute.getDirection(),
                favouriteBusRoute.getOperator(),
                favouriteBusRoute.getOperatorGroup());
    }

    @Override
    public void onEndLocationClicked(String locationText) {
        // Uses the same request code, 10, as onStartLocationClicked. Only the key argument
        // differs: "end_location" versus "start_location".
        SearchLauncher.startForResult(SearchLocationsActivity.class, this, 10, "end_location", locationText);
    }

    @Override
    public void onPermissionsGranted() {
        presenter.setLocationPermissionGranted(true);
        startLocationListener();
    }

    @Override
    public void onStartLocationClicked(String locationText) {
        SearchLauncher.startForResult(SearchLocationsActivity.class, this, 10, "start_location", locationText);
    }

    @Override
    public void onPermissionsDenied() {
        // Only the presenter is told. No listener is started and no new request is made here.
        presenter.setLocationPermissionGranted(false);
    }

    @Override
    public void onLocationSelected(String stopId, LatLng location) {
        analytics.trackBusStopSelected();
        routesPresenter.showNearbyStops(stopId, location.latitude, location.longitude, false);
    }

    @Override
    public void setFollowLocation(boolean followLocation) {
        this.followLocation = followLocation;
    }

    @Override
    public void onSearchLocationSelected(String search, LatLng markerPosition) {
        analytics.trackSearchLocationSelected();
        routesPresenter.showCoordinateRoute(search, null, markerPosition.latitude, markerPosition.longitude, false);
    }

    @Override
    public void onLocationRefresh() {
        // Clearing the flag and following again let tracker updates move the map after a place search.
        searchActive = false;
        followLocation = true;
        locationController.refresh();
        analytics.trackLocationRefresh();
    }

    @Override
    public void onSearchPlacesClicked() {
        analytics.trackSearchPlacesClicked();
        // Request code 160 comes back to onActivityResult, where a chosen place switches the map
        // into search mode.
        SearchLauncher.startForResult(SearchPlacesActivity.class, this, 160, "search_type_place", "");
    }

    @Override
    public void onRecentSearchesChanged() {
        presenter.refreshRecentSearches();
    }

    @Override
    public void showBusStops(BusStopsResult busStopsResult) {
        presenter.showBusStops(busStopsResult.getData());
    }

    @Override
    public void onBusStopsError(Throwable error) {
        // The failure is only logged. Nothing is shown to the user.
        Logger.tag("DashboardFragment").log("onGetBusStopsFail: ");
    }

    @Override
    public void onTravelAlertClicked(TravelAlert travelAlert) {
        Activity activity = getActivity();
        // Skips the launch when the fragment has no activity or the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            analytics.trackTravelAlertClicked();
            InternalUrlWebViewActivity.startForResult(activity, 41, travelAlert.getAttributes().getUrl(),
                    getString(R.string.internal_web_view_default_title));
        }
    }

    @Override
    public void onTrainStationsError(Throwable error) {
        Logger.tag("DashboardFragment").log("onGetTrainStationsFail: ");
    }

    @Override
    public void showTrainStations(TrainStationsResult trainStationsResult) {
        presenter.showTrainStations(trainStationsResult.getData());
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every fix is dropped while searchActive is set after a place search, until
        // onLocationRefresh clears it.
        if (!searchActive) {
            // The first accepted fix with no start location fills the start field with a
            // current-location entry built from that fix's coordinates.
            if (startLocation == null) {
                String currentLocationText = getString(R.string.current_location);
                locationInput.setStartText(currentLocationText);
                startLocation = FirstGroupLocation.fromLatLng(currentLocationText, location.getLatitude(),
                        location.getLongitude());
                // Without the journey map only this first fix is wanted, so the listener is
                // removed. onResume or onPermissionsGranted may add it again.
                if (!featureFlags.isJourneyMapEnabled()) {
                    locationTracker.removeListener(this);
                }
            }

            // Every accepted fix reaches the presenter, but the map only moves while
            // followLocation is true.
            presenter.updateLocation(location, false);
            if (followLocation) {
                moveMapTo(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
    }

    @Override
    public void onLocationError(Throwable error) {
        Activity activity = getActivity();
        // Only UnsupportedLocationError shows a dialog. Other errors are dropped, as are any that
        // arrive once the activity is gone or finishing.
        if (activity != null && !activity.isFinishing() && error instanceof UnsupportedLocationError) {
            ErrorDialogs.showUnsupportedLocation(activity);
        }
    }

    @Override
    public void showNotifications(NotificationsResult notificationsResult) {
        presenter.showTravelAlert(notificationsResult.getData().getTravelAlert());
        presenter.showOffers(notificationsResult.getData().getOffers());
    }

    @Override
    protected void injectDependencies() {
        // Builds a subcomponent from the app component with a DashboardModule bound to this
        // fragment, and fills the injected fields. The register call must follow injection because
        // permissionsHelper is null until then. It ties permission results to this fragment's
        // callbacks.
        App.getInstance()
                .getAppComponent()
                .plus(new DashboardModule(this))
                .inject(this);
        permissionsHelper.register(this);
    }

    @Override
    protected ScreenAnalytics getAnalytics() {
        // Returns the injected field, so it is null until injectDependencies has run.
        return analytics;
    }

    @Override
    public void onReorderSavedPlacesClicked() {
        analytics.trackReorderSavedPlaces();
        // Request codes 180 (places) and 170 (stops) map in onActivityResult to refreshSavedPlaces
        // and refreshFavourites.
        ReorderSavedPlacesActivity.startForResult(this, 180);
    }

    @Override
    public void onReorderSavedStopsClicked() {
        analytics.trackReorderSavedStops();
        ReorderSavedStopsActivity.startForResult(this, 170);
    }

    @Override
    public void onSavedPlacesRequested(boolean hasSavedPlaces) {
        analytics.trackSavedPlacesRequested();
        // With saved places, the editor opens on the first stored one. Otherwise the search screen
        // opens. Both launch with request code 120, whose result is stored below.
        if (hasSavedPlaces) {
            SavedPlace mySavedPlaceModel = secureStorage.getSavedPlaceList().get(0);
            // open the Edit Saved Places screen
            SearchSavedPlacesActivity.startEdit(this, 120, mySavedPlaceModel);
        } else {
            // Open Search Saved Places screen
            SearchSavedPlacesActivity.startSearch(this, 120);
        }
    }

    @Override
    public void onSavedPlaceClicked(SavedPlace savedPlace) {
        // A complete place becomes the end location and the route is rebuilt at once. An
        // incomplete one opens the editor, with an extra analytics event only when its category id
        // matches HOME's.
        if (savedPlace.isComplete()) {
            analytics.trackSavedPlaceClicked();
            setLocation("end_location", savedPlace.getAddress());
            updateRoute();
        } else {
            if (savedPlace.getCategory().categoryId == SavedPlaceCategory.HOME.categoryId) {
                analytics.trackIncompleteHomeClicked();
            }
            openSavedPlaceEditor(savedPlace);
        }
    }

    @Override
    public void openSavedPlaceEditor(SavedPlace savedPlace) {
        SearchSavedPlacesActivity.startEdit(this, 120, savedPlace);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case acts only on RESULT_OK. Codes with no case, such as 10 and 41 used above, do
        // nothing here beyond the super call.
        switch (requestCode) {
            case 120:
                if (resultCode == Activity.RESULT_OK) {
                    // The edited place comes through the SavedPlaceExtrasSingleton builder rather
                    // than the intent. If no builder is set, nothing is stored, but the list is
                    // still refreshed.
                    SavedPlace.Builder onActivityResultBuilder = SavedPlaceExtrasSingleton.INSTANCE
                            .getOnActivityResultBuilder();
                    if (onActivityResultBuilder != null) {
                        SavedPlace savedPlace = onActivityResultBuilder.build();

                        // A place saved by the user stops being a preset before it is stored.
                        if (savedPlace.isPreset()) {
                            savedPlace.setPreset(false);
                        }

                        secureStorage.addSavedPlace(savedPlace);
                    }
                    presenter.refreshSavedPlaces();
                }
                break;
            case 160:
                if (resultCode == Activity.RESULT_OK) {
                    // searchActive blocks tracker fixes from overriding the chosen place, and
                    // followLocation false lets showMapPosition move the map. onLocationRefresh
                    // undoes both.
                    searchActive = true;
                    followLocation = false;
                    presenter.setSearchText(data.getStringExtra("search_text"));
                    PlaceDetailsLocation placeDetailsLocation = data.getParcelableExtra("place_location");
                    presenter.showSearchLocation(placeDetailsLocation.getLatitude(), placeDetailsLocation.getLongitude(), true);
                    moveMapTo(new LatLng(placeDetailsLocation.getLatitude(), placeDetailsLocation.getLongitude()));
                }
                break;
            case 180:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.refreshSavedPlaces();
                }
                break;
            case 170:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.refreshFavourites();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key is reported when the preferences are cleared
        if (key == null) {
            return;
        }

        // Keys not listed are ignored. Each listed key triggers exactly one presenter refresh.
        switch (key) {
            case "walking_distance":
                presenter.setWalkingDistance(preferencesManager.getWalkingDistance());
                break;
            case "recent_searches":
                presenter.refreshRecentSearches();
                break;
            case "favourite_locations":
                presenter.refreshFavourites();
                break;
            case "favourite_bus_routes":
                presenter.refreshFavouriteBusRoutes();
                break;
        }
    }

    private void startLocationListener() {
        // A disabled tracker gets no listener, so no fixes arrive until a later call, such as from
        // onResume or onPermissionsGranted, finds it enabled.
        if (locationTracker.isEnabled()) {
            locationTracker.addListener(this);
        }
    }

    /**
     * Posted from onViewCreated when permission is missing. The answer returns through
     * onRequestPermissionsResult to permissionsHelper.
     */
    private void retryLocation() {
        permissionsHelper.requestPermissions();
    }

    private void updateRoute() {
        // A start location titled with the current-location string is written back into the start
        // field even when no route can be shown yet.
        if (startLocation != null && startLocation.getTitle().equals(getString(R.string.current_location))) {
            locationInput.setStartText(startLocation.getTitle());
        }
        // A route needs both ends. With either missing, only the start text above is refreshed.
        if (startLocation == null || endLocation == null) {
            return;
        }

        routesPresenter.showLocations(startLocation, endLocation);

        // After showing the route, a current-location end moves into the start slot and the end is
        // cleared. Example: start Home, end Current location shows Home to Current location, then
        // start becomes Current location and end is null.
        if (endLocation.getTitle().equals(getString(R.string.current_location))) {
            startLocation = new FirstGroupLocation(endLocation.getTitle(), endLocation.getValue());
            locationInput.setStartText(startLocation.getTitle());
            endLocation = null;
        }
        onRouteShown();
    }

    private void updateRegionFilter() {
        String regionType;
        String regionTag = null;
        // The bus brand filters by the selected region id, and an id of "-1" gets the same null
        // tag as no selection. Example: id "12" gives ("bus", "12"), while "-1" gives ("bus",
        // null). Other brands always pass ("train", null).
        if (BrandUtils.isBrand("firstbus")) {
            regionType = "bus";
            if (preferencesManager.getRegionSelected() != null &&
                    !preferencesManager.getRegionSelected().getId().equals("-1")) {
                regionTag = preferencesManager.getRegionSelected().getId();
            }
        } else {
            regionType = "train";
        }
        mapPresenter.setRegionFilter(regionType, regionTag);
    }

    private void moveMapTo(LatLng latLng) {
        // Every map move in this class goes through here: centre first, then load nearby items
        // around the same point.
        mapPresenter.centerOn(latLng);
        mapPresenter.loadNearby(latLng);
    }

    @Override
    public void onAddFavourite(Favourite favourite) {
        // Only persists the favourite. No presenter refresh is called here.
        preferencesManager.addFavourite(favourite);
    }

    private void ensureDefaultSavedPlace() {
        // The flag set afterwards stops later view creations from adding a second Home preset. The
        // preset carries only a label, a category and the preset mark.
        if (!preferencesManager.hasSetDefaultSavedPlace()) {
            SavedPlace defaultSavedPlace = new SavedPlace.Builder()
                    .label(getString(R.string.saved_places_default_home_preset_label))
                    .category(SavedPlaceCategory.HOME)
                    .preset(true).build();

            secureStorage.addSavedPlace(defaultSavedPlace);
            preferencesManager.setHasDefaultSavedPlace();
        }
    }

    private boolean hasLocationPermission() {
        // Fine and coarse location are passed together to a single helper check.
        return permissionsHelper.hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
