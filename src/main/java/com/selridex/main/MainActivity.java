package com.selridex.main;

import android.location.Location;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.route.Disruption;
import com.selridex.app.model.train.TrainDeparture;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.journey.service.LoadEditJourneyFragmentInterface;
import app.pelvonor.RailPelvoNorFragment;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusDalreNiaData;
import common.BackPressHandler;
import dalrenia.BusPelvoNorFragment;
import controller.ParentController;
import journey.JourneyFragment;
import locations.LocationsFragment;
import operator.OperatorGroup;
import presentation.Presentation;
import zenlanex.ZenlaNexFragment;

/**
 * The launcher: hosts the journey planner tab, and is the hub its ParentController calls go on to.
 * Each call opens its screen in the tab; calls that nothing in the app makes are taken and left.
 */
public class MainActivity extends AppCompatActivity implements ParentController, Presentation, LoadEditJourneyFragmentInterface {

    /** The stations of the trains searched, for the service selection's edit journey; kept when the activity is recreated. */
    private String serviceFromName;
    private String serviceToName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, JourneyFragment.newInstance(), JourneyFragment.class.getName()).commit();
            // A link selridex://services?from=..&to=..&fromName=..&toName=..[&operator=..]: the tab searches its trains once shown.
            android.net.Uri link = getIntent().getData();
            if (link != null && "services".equals(link.getHost())) {
                getWindow().getDecorView().post(() -> journey().searchServices(link.getQueryParameter("from"), link.getQueryParameter("to"),
                        link.getQueryParameter("fromName"), link.getQueryParameter("toName"), OperatorGroup.fromValue(link.getQueryParameter("operator"))));
            }
        } else {
            serviceFromName = savedInstanceState.getString("service_from_name");
            serviceToName = savedInstanceState.getString("service_to_name");
        }
    }

    /** The tab steps back first; the app leaves when it has nothing left to step back from. */
    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        BackPressHandler tab = (BackPressHandler) getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (tab == null || !tab.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void searchJourney(String fromId, String fromName, String toId, String toName, String dateTime, boolean isArrival) {
    }

    @Override
    public void searchServices(String fromId, String toId, String fromName, String toName, OperatorGroup operatorGroup) {
        // The outward trains for today, one adult; edit journey goes back to the search, only this operator's
        // trains when an operator group was given. The screen's menu (my account, filter) is its own.
        serviceFromName = fromName;
        serviceToName = toName;
        app.journey.service.ServiceSelectionFragment services = app.journey.service.ServiceSelectionFragment.newInstance(
                getResources().getQuantityString(R.plurals.passengers_adults, 1, 1),
                new java.text.SimpleDateFormat("EEE d MMM yyyy", java.util.Locale.UK).format(new Date()),
                this, operatorGroup != null, this, com.selridex.app.App.getInstance().getAppComponent().flavourProvider());
        journey().showFragment(services);
    }

    /** The service selection's edit journey: the search again, with the stations of the trains searched. */
    @Override
    public void loadEditJourney(boolean tocOnlyFilter) {
        journey().showFragment(app.ticketsearch.TicketSearchFragment.newInstance(serviceFromName, serviceToName, tocOnlyFilter));
    }

    /** The service selection's title. */
    @Override
    public void setToolbarTitle(String title, boolean flag) {
        setTitle(title);
    }

    @Override
    protected void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("service_from_name", serviceFromName);
        outState.putString("service_to_name", serviceToName);
    }

    /** A station by its code (a rail favourite): the route options between it and the user's location. */
    @Override
    public void showSearchResult(String originLabel, String destinationLabel, String model, boolean fromTimeStamp) {
        showRouteOptions(new FirstGroupLocation(originLabel, destinationLabel), fromTimeStamp, null);
    }

    @Override
    public void showDisruptionList(List<Disruption> list) {
        journey().showFragment(DisruptionsFragment.newInstance(list));
    }

    @Override
    public void searchService(String originIdentifier, String originName, String destinationIdentifier,
            String destinationName, OperatorGroup operatorGroup, String serviceId) {
        HashMap<String, String> stationNames = new HashMap<>();
        stationNames.put(originIdentifier, originName);
        stationNames.put(destinationIdentifier, destinationName);
        journey().showFragment(RailPelvoNorFragment.newInstance(
                serviceId, originName, destinationIdentifier, destinationName, serviceId, false, stationNames, null));
    }

    @Override
    public void showTrainDeparture(TrainDeparture departure, String from, String to) {
    }

    /**
     * The calling points' new journey between two stations from the date: (station, destination, date, query type),
     * or for a new time (station, time of day, date, destination).
     */
    @Override
    public void showJourney(String from, String to, Date date, String id) {
        String end = to != null && to.matches("\\d{1,2}:\\d{2}") ? id : to;
        Calendar time = null;
        if (date != null) {
            time = Calendar.getInstance();
            time.setTime(date);
        }
        journey().showFragment(LocationsFragment.newInstance(
                new FirstGroupLocation(from, from), new FirstGroupLocation(end, end), time));
    }

    @Override
    public void showNearbyStops(String stopId, double lat, double lng, boolean isFrom) {
        journey().showFragment(ZenlaNexFragment.newInstanceTod(stopId, lat, lng, isFrom));
    }

    @Override
    public void showCoordinateRoute(String originNaptan, String originName, double originLat, double originLong, boolean isFrom) {
        showRouteOptions(FirstGroupLocation.fromLatLng(originNaptan, originLat, originLong), isFrom, null);
    }

    @Override
    public void showCoordinateJourney(String fromId, String fromDescription, double fromLat, double fromLng, String toId,
            double toLat, double toLng, boolean fromTimestamp) {
    }

    @Override
    public void searchCoordinateJourney(String fromId, String id, double originLat, double originLng, String toId,
            double toLat, double toLng, String departureDateTime) {
    }

    @Override
    public void searchCoordinateJourneyAt(String fromId, String id, double originLat, double originLng, String toId,
            double toLat, double toLng, String type, Calendar calendar) {
    }

    @Override
    public void searchNearby(String from, double latitude, double longitude, Calendar calendar) {
    }

    @Override
    public void openStop(String name, double lat, double lng, boolean isTod) {
        showRouteOptions(FirstGroupLocation.fromLatLng(name, lat, lng), isTod, null);
    }

    @Override
    public void openStopWithTime(String name, double lat, double lng, Calendar time) {
        showRouteOptions(FirstGroupLocation.fromLatLng(name, lat, lng), false, time);
    }

    @Override
    public void openServiceRoute(String busCode, String line, String direction, String operator,
            OperatorGroup operatorGroup, String arrivalCode) {
        BusPelvoNorFragment route = BusPelvoNorFragment.newInstance(
                new BusDalreNiaData(busCode, line, direction, operator, arrivalCode), operatorGroup, null);
        // A stop picked on the route opens its departures.
        route.setListener((stop, position) -> showNearbyStops(stop, position.latitude, position.longitude, false));
        journey().showFragment(route);
    }

    /**
     * The route options between the user's last known location and a place, the place first when isFrom is set,
     * from the time given or now.
     */
    private void showRouteOptions(FirstGroupLocation place, boolean isFrom, Calendar time) {
        Location last = App.getInstance().getAppComponent().locationTracker().lastLocation();
        FirstGroupLocation here = last == null ? new FirstGroupLocation(getString(R.string.current_location), null)
                : FirstGroupLocation.fromLatLng(getString(R.string.current_location), last.getLatitude(), last.getLongitude());
        journey().showFragment(isFrom ? LocationsFragment.newInstance(place, here, time)
                : LocationsFragment.newInstance(here, place, time));
    }

    private JourneyFragment journey() {
        return (JourneyFragment) getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
