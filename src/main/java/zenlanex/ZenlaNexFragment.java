/*
 * Shows a bus departure board for one stop, optionally narrowed to a line, an arrival stop and a
 * chosen time. A newInstance factory packs the stop into arguments that onCreate unpacks, and
 * onViewCreated asks realTimeLoader to resolve the stop's bus code. showBusCode records the
 * departure code, resolves an arrival code when an arrival stop was given, and only then requests
 * real-time data, while the other ZenlaNexView callbacks set the presenter's title, spinner,
 * message and results. loadData resumes this chain from whichever stage has been reached.
 */
package zenlanex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import analytics.ScreenAnalytics;

import busrealtime.ZenlaNexData;
import busrealtime.ZenlaNexPresenter;

import com.selridex.app.App;
import com.selridex.app.model.bus.BusCode;
import com.selridex.app.model.bus.BusRealTime;
import com.selridex.app.persistence.Favourite;
import com.selridex.main.tabs.plan.realtime.bus.net.models.ZenlaNexDataAttributesLive;
import com.selridex.main.tabs.plan.realtime.bus.net.models.ZenlaNexDataAttributesTimetable;
import com.selridex.net.models.UserFriendlyException;

import databinding.FragmentRealTimeBusBinding;

import dates.DateUtils;

import base.BaseFragment;

import java.util.Calendar;

import realtimebase.BaseRealTimeFragment;

public class ZenlaNexFragment extends BaseRealTimeFragment implements ZenlaNexView {
    /**
     * These six fields are package-private so ZenlaNexFragmentInjector can assign them; they are
     * null until inject() has run.
     */
    ZenlaNexPresenter presenter;

    busloader.RealTimeLoader realTimeLoader;

    controller.ParentController navigator;

    busanalytics.ZenlaNexAnalytics analyticsTracker;

    config.ConfigManager featureFlags;

    favourites.FavouriteTracker favouriteTracker;

    /**
     * busCode and arrivalCode stay null until showBusCode resolves them, and loadData picks its
     * next step from that; formattedTime is null when no time filter applies; title is built from
     * the resolved stop name.
     */
    private String busCode, busName, busLine, arrivalCode, arrivalName, serviceNumber, title, formattedTime;

    /**
     * Null when no time was chosen; openJourneyStops then opens the plain stop instead of a timed
     * one.
     */
    private Calendar routeTime;

    /**
     * Bundle.getDouble yields 0.0 for keys a factory did not set, so the arrival coordinates are
     * 0.0 when there is no arrival stop.
     */
    private double lat, lng, arrivalLat, arrivalLng;

    private boolean isTod;

    private FragmentRealTimeBusBinding binding;

    @Override
    public void onDateTimeSelected(Calendar routeTime, boolean isArrivalTime) {
        super.onDateTimeSelected(routeTime, isArrivalTime);
        this.routeTime = routeTime;
        presenter.clearResults();
        presenter.setDateTime(routeTime, isArrivalTime);
        presenter.hideMessage();
        presenter.setLoading(true);

        // A time equal to now drops the filter: formattedTime becomes null, so requestRealTimeData
        // reports no filter and passes null to loadRealTime.
        if (calendars.CalendarUtils.isNow(routeTime)) {
            formattedTime = null;
        } else {
            formattedTime = DateUtils.format(routeTime.getTime(), DateUtils.TIME_PATTERN);
        }

        requestRealTimeData();
    }

    @Override
    public void onTimeSelectorClicked() {
        super.onTimeSelectorClicked();
        presenter.showDateTimePicker(routeTime, dateTimeListener, "bus_departure_board");
    }

    private void updateLineState() {
        // Only the arrival factories put bus_line, so the line row shows just for those screens.
        presenter.setLineVisible(busLine != null);
    }

    private void requestRealTimeData() {
        // Records whether a time filter is active, judged by formattedTime being non-null.
        analyticsTracker.trackTimeFilterUsed(formattedTime != null);
        realTimeLoader.loadRealTime(busCode, busLine, formattedTime);
    }

    public static BaseFragment newInstanceWithTime(String busName, double lat, double lng, Calendar date) {
        BaseFragment fragment = new ZenlaNexFragment();
        Bundle args = new Bundle();
        args.putString("bus_name", busName);
        args.putDouble("bus_lat", lat);
        args.putDouble("bus_lng", lng);
        args.putSerializable("route_time", date);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps the isTod flag, which onCreate copies into the favourite and openJourneyStops passes
     * to the navigator when no time is set.
     */
    public static BaseFragment newInstanceTod(String busName, double lat, double lng, boolean isTod) {
        BaseFragment fragment = new ZenlaNexFragment();
        Bundle args = new Bundle();
        args.putString("bus_name", busName);
        args.putDouble("bus_lat", lat);
        args.putDouble("bus_lng", lng);
        args.putBoolean("bus_is_tod", isTod);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds line, arrival stop and service number, so showBusCode performs a second code lookup for
     * the arrival stop.
     */
    public static BaseFragment newInstanceWithArrival(
            String busName, String line, double lat, double lng, String name, double arrivalLat, double arrivalLng,
            String service) {
        BaseFragment fragment = new ZenlaNexFragment();
        Bundle args = new Bundle();
        args.putString("bus_name", busName);
        args.putString("bus_line", line);
        args.putDouble("bus_lat", lat);
        args.putDouble("bus_lng", lng);
        args.putString("bus_arrival_name", name);
        args.putDouble("bus_arrival_lat", arrivalLat);
        args.putDouble("bus_arrival_lng", arrivalLng);
        args.putString("bus_service_number", service);
        fragment.setArguments(args);
        return fragment;
    }

    public static BaseFragment newInstanceWithArrivalAndTime(String busName, String line, double lat, double lng, String name, double arrivalLat, double arrivalLng, String serviceNumber, Calendar date) {
        BaseFragment fragment = new ZenlaNexFragment();
        Bundle args = new Bundle();
        args.putString("bus_name", busName);
        args.putString("bus_line", line);
        args.putDouble("bus_lat", lat);
        args.putDouble("bus_lng", lng);
        args.putString("bus_arrival_name", name);
        args.putDouble("bus_arrival_lat", arrivalLat);
        args.putDouble("bus_arrival_lng", arrivalLng);
        args.putString("bus_service_number", serviceNumber);
        args.putSerializable("route_time", date);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Continues from the furthest stage reached: with busCode null it resolves the departure stop,
     * with it set but an arrival name still unresolved it resolves the arrival stop, and otherwise
     * it requests data. Example: departure code resolved, arrivalName given, arrivalCode null
     * leads to the second loadBusCode.
     */
    private void loadData() {
        if (busCode == null) {
            realTimeLoader.loadBusCode(busName, lat, lng, serviceNumber);
        } else if (arrivalCode == null && arrivalName != null) {
            realTimeLoader.loadBusCode(arrivalName, arrivalLat, arrivalLng, serviceNumber);
        } else {
            requestRealTimeData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes a newInstance factory set the arguments; without them getArguments returns null
        // and the first read throws.
        Bundle bundle = getArguments();
        busName = bundle.getString("bus_name");
        busLine = bundle.getString("bus_line");
        lat = bundle.getDouble("bus_lat");
        lng = bundle.getDouble("bus_lng");
        arrivalName = bundle.getString("bus_arrival_name");
        arrivalLat = bundle.getDouble("bus_arrival_lat");
        arrivalLng = bundle.getDouble("bus_arrival_lng");
        serviceNumber = bundle.getString("bus_service_number");
        routeTime = (Calendar) bundle.getSerializable("route_time");

        isTod = bundle.getBoolean("bus_is_tod");
        // The options menu, and with it the favourite icon, exists only when the favourites
        // feature flag is on; featureFlags must already be injected here.
        setHasOptionsMenu(featureFlags.isFavouritesBusEnabled());

        favourite = new Favourite(busName, "favourite_type_bus");
        favourite.setLat(lat);
        favourite.setLng(lng);
        // busCode is still null at this point; showBusCode sets the code on the favourite once it
        // is resolved.
        favourite.setCode(busCode);
        favourite.setTod(isTod);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on onCreateView having set binding, which Android runs before onViewCreated.
        presenter.init(binding.getRoot(), savedInstanceState);
        presenter.setLoading(true);

        // A time from the arguments becomes the initial filter, and the presenter receives it with
        // the flag set to true.
        if (routeTime != null) {
            formattedTime = DateUtils.format(routeTime.getTime(), DateUtils.TIME_PATTERN);
            presenter.setDateTime(routeTime, true);
        }

        // Always starts with the departure stop lookup, whatever arguments were given.
        realTimeLoader.loadBusCode(busName, lat, lng, serviceNumber);

        analyticsTracker.trackScreenOpened(busLine != null);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentRealTimeBusBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected ScreenAnalytics getAnalytics() {
        return analyticsTracker;
    }

    @Override
    protected void onFavouriteClicked() {
        // Toggles by favourite id: an existing favourite is removed, otherwise it is added and the
        // confirmation sheet is shown.
        if (userPreferences.isFavourite(favourite.getId())) {
            userPreferences.removeFavourite(favourite);
            setFavouriteIcon(false);
        } else {
            favouriteTracker.trackFavouriteAdded();
            userPreferences.addFavourite(favourite);
            setFavouriteIcon(true);
            new favouritesui.FavouriteAddedSheet.Builder(getChildFragmentManager(), this, favourite)
                    .setDismissible(true)
                    .show();
        }
        analyticsTracker.trackFavouriteClicked();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Sets the icon from the saved state each time the menu is built.
        setFavouriteIcon(userPreferences.isFavourite(busName));
    }

    @Override
    protected void inject() {
        // Builds a subcomponent around this fragment and fills its injected fields; every field
        // use in this class depends on this having run.
        App.getInstance()
           .getAppComponent()
           .plus(new realtimebusdi.ZenlaNexModule(this))
           .inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels loading while paused; onResume restarts through loadData from the stage already
        // reached.
        realTimeLoader.cancel();
    }

    @Override
    public void onDestroy() {
        favouriteTracker.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When results are already shown, the title and line row are restored and the spinner
        // hidden at once while loadData refreshes them.
        if (!presenter.isEmpty()) {
            presenter.setTitle(title);
            updateLineState();
            presenter.setLoading(false);
        }

        loadData();
    }

    @Override
    public void onRestoreFavourite(Favourite favourite) {
        userPreferences.addFavourite(favourite);
        setFavouriteIcon(true);
    }

    @Override
    public void onRemoveFavourite(Favourite favourite) {
        userPreferences.removeFavourite(favourite);
        setFavouriteIcon(false);
    }

    @Override
    public void openJourneyStops() {
        analyticsTracker.trackStopDetailsOpened();
        // A chosen time opens the stop at that time; otherwise the stop opens with the isTod flag.
        if (routeTime != null) {
            navigator.openStopWithTime(busName, lat, lng, routeTime);
        } else {
            navigator.openStop(busName, lat, lng, isTod);
        }
    }

    @Override
    public void showBusCode(BusCode busCode) {
        // First resolution: store the departure code and build the title; if an arrival stop still
        // needs a code, start that lookup and return without requesting data.
        if (this.busCode == null) {
            this.busCode = busCode.getCode();
            favourite.setCode(this.busCode);
            if (busLine != null) {
                // With a line the title holds both the line and the stop name; otherwise it is
                // just the stop name.
                title = String.format(getString(com.firsttranspennineexpress.R.string.real_time_bus_title), busLine, busCode.getBusStopName());
            } else {
                title = busCode.getBusStopName();
            }

            if (arrivalCode == null && arrivalName != null) {
                realTimeLoader.loadBusCode(arrivalName, arrivalLat, arrivalLng, serviceNumber);
                return;
            }
        }

        // Reached on the second resolution, when the code belongs to the arrival stop. Example:
        // the first call gives code A to busCode, the second gives B to arrivalCode, then data is
        // requested.
        if (arrivalCode == null && arrivalName != null) {
            arrivalCode = busCode.getCode();
        }

        requestRealTimeData();
    }

    @Override
    public void showRealTimeData(ZenlaNexData zenlaNexData) {
        String lineName;
        String lineDirection;
        String operatorCode;
        operator.OperatorGroup operatorGroup;

        // Live and timetable attributes are separate classes with the same getters; any other type
        // returns without navigating.
        switch (zenlaNexData.getType()) {
            case ZenlaNexData.TYPE_LIVE:
                ZenlaNexDataAttributesLive busDataAttributes = (ZenlaNexDataAttributesLive) zenlaNexData.getAttributes();
                lineName = busDataAttributes.getLine();
                lineDirection = busDataAttributes.getLineDirection();
                operatorCode = busDataAttributes.getOperator();
                operatorGroup = busDataAttributes.getOperatorGroup();
                break;
            case ZenlaNexData.TYPE_TIMETABLE:
                ZenlaNexDataAttributesTimetable timetableBusDataAttributes =
                        (ZenlaNexDataAttributesTimetable) zenlaNexData.getAttributes();
                lineName = timetableBusDataAttributes.getLine();
                lineDirection = timetableBusDataAttributes.getLineDirection();
                operatorCode = timetableBusDataAttributes.getOperator();
                operatorGroup = timetableBusDataAttributes.getOperatorGroup();
                break;
            default:
                return;
        }

        navigator.openServiceRoute(busCode, lineName, lineDirection, operatorCode, operatorGroup, arrivalCode);
    }

    @Override
    public void showLoading() {
        presenter.hideMessage();
        presenter.setLoading(true);
        loadData();
    }

    @Override
    public void showNoResults() {
        // The empty-state message shows only when nothing is displayed; otherwise existing results
        // stay and the message is hidden.
        presenter.setTitle(title);
        updateLineState();
        presenter.setLoading(false);
        if (presenter.isEmpty()) {
            presenter.showMessage(com.firsttranspennineexpress.R.string.real_time_results_empty_state);
        } else {
            presenter.hideMessage();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // A user-friendly exception gets its own handling, yet the generic server message is still
        // shown for every error.
        if (throwable instanceof UserFriendlyException) {
            showUserFriendlyError((UserFriendlyException) throwable);
        }
        presenter.setLoading(false);
        presenter.showMessage(com.firsttranspennineexpress.R.string.server_error_generic);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            favouriteTracker.release();
        }
    }

    @Override
    public void showServerError(Throwable throwable) {
        presenter.setTitle(title);
        updateLineState();
        presenter.setLoading(false);
        if (presenter.isEmpty()) {
            presenter.showMessage(com.firsttranspennineexpress.R.string.server_error_generic);
        } else {
            presenter.hideMessage();
        }
    }

    @Override
    public void showZenlaNex(BusRealTime busRealTime) {
        presenter.setTitle(title);
        presenter.setLoading(false);
        presenter.hideMessage();
        presenter.showRealTimes(busRealTime, userPreferences.isBusLiveTimeCountdownEnabled());
        updateLineState();
    }
}
