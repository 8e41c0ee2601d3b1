/*
 * Container for the journey screen: it uses the dashboard as its root child, adds the locations or
 * route screens when asked, and forwards the navigation and search requests in its Delegates
 * region to an injected ParentController. The injected presenter is refreshed and started on
 * creation and again each time the fragment becomes visible. refreshDisruptions looks through the
 * child fragments and tells a dashboard, if one is there, that recent searches changed.
 */
package journey;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.dashboard.DashboardFragment;
import app.dashboard.DashboardView;

import presentation.Presenter;

import route.RouteFragment;

import navigation.Navigator;

import base.ContainerFragment;

import journeydi.JourneyModule;

import locations.LocationsFragment;

import com.selridex.app.App;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.route.Disruption;
import com.selridex.app.model.route.Route;
import com.selridex.app.model.train.TrainDeparture;

import controller.ParentController;

import operator.OperatorGroup;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class JourneyFragment extends ContainerFragment implements JourneyView, ParentController {

    @Inject Presenter presenter;

    @Inject Navigator navigator;

    @Inject ParentController delegate;

    public static JourneyFragment newInstance() {
        return new JourneyFragment();
    }

    @Override
    protected void injectDependencies() {
        // Fills presenter, navigator and delegate; onCreate uses presenter straight away, so this
        // must have run before it.
        App.getInstance().getComponent().journeyComponent(new JourneyModule(this)).inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refresh then start, the same order onHiddenChanged uses when the fragment is shown
        // again.
        presenter.refresh();
        presenter.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only on becoming visible; the null check skips the call if presenter has not been
        // injected yet.
        if (!hidden && presenter != null) {
            presenter.refresh();
            presenter.start();
        }
    }

    @Override
    public void showLocations(FirstGroupLocation origin, FirstGroupLocation destination) {
        // Resets navigation first, then adds the locations screen only when hasFragment finds none
        // under that class name, so repeated calls do not stack copies.
        navigator.reset();
        if (!hasFragment(LocationsFragment.class.getName())) {
            showFragment(LocationsFragment.newInstance(origin, destination));
        }
    }

    @Override
    public void showRoute(Route route) {
        // Each call adds a new RouteFragment; unlike showLocations there is no check for one
        // already shown.
        showFragment(RouteFragment.newInstance(route));
    }

    @Override
    public void showRouteForDate(Route route, Calendar date) {
        showFragment(RouteFragment.newInstance(route, date));
    }

    public void showDisruptions() {
        showFragment(DashboardFragment.newInstance());
    }

    @Override
    protected void showRootFragment() {
        // The dashboard added by showDisruptions is the root child.
        showDisruptions();
    }

    @Override
    public void refreshDisruptions() {
        // Walks the child fragments in order and notifies only the first DashboardFragment; with
        // none present nothing happens.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        for (final Fragment fragment : fragmentList) {
            if (fragment instanceof DashboardFragment) {
                ((DashboardView) fragment).onRecentSearchesChanged();
                break;
            }
        }
    }

    //region Delegates

    @Override
    public void searchJourney(String fromId, String fromName, String toId, String toName,
                  String dateTime, boolean isArrival) {
        // This and each method below pass their arguments unchanged, in the same order, to
        // delegate, which must already be injected.
        delegate.searchJourney(fromId, fromName, toId, toName, dateTime, isArrival);
    }

    @Override
    public void searchServices(String fromId, String toId, String fromName, String toName, OperatorGroup operatorGroup) {
        delegate.searchServices(fromId, toId, fromName, toName, operatorGroup);
    }

    @Override
    public void showSearchResult(String originLabel, String destinationLabel, String model, boolean fromTimeStamp) {
        delegate.showSearchResult(originLabel, destinationLabel, model, fromTimeStamp);
    }

    @Override
    public void showDisruptionList(List<Disruption> list) {
        delegate.showDisruptionList(list);
    }

    @Override
    public void searchService(String originIdentifier, String originName, String destinationIdentifier,
                   String destinationName, OperatorGroup operatorGroup, String serviceId) {
        delegate.searchService(originIdentifier, originName, destinationIdentifier, destinationName, operatorGroup, serviceId);
    }

    @Override
    public void showTrainDeparture(TrainDeparture departure, String from, String to) {
        delegate.showTrainDeparture(departure, from, to);
    }

    @Override
    public void showJourney(String from, String to, Date date, String id) {
        delegate.showJourney(from, to, date, id);
    }

    @Override
    public void showNearbyStops(String stopId, double lat, double lng, boolean isFrom) {
        delegate.showNearbyStops(stopId, lat, lng, isFrom);
    }

    @Override
    public void showCoordinateRoute(String originNaptan, String originName, double originLat, double originLong, boolean isFrom) {
        delegate.showCoordinateRoute(originNaptan, originName, originLat, originLong, isFrom);
    }

    @Override
    public void showCoordinateJourney(String fromId, String fromDescription, double fromLat, double fromLng, String toId, double toLat, double toLng, boolean fromTimestamp){
        delegate.showCoordinateJourney(fromId, fromDescription, fromLat, fromLng, toId, toLat, toLng, fromTimestamp);
    }

    @Override
    public void searchCoordinateJourney(String fromId, String id, double originLat, double originLng, String toId, double toLat, double toLng, String departureDateTime){
        delegate.searchCoordinateJourney(fromId, id, originLat, originLng, toId, toLat, toLng, departureDateTime);
    }

    @Override
    public void searchCoordinateJourneyAt(String fromId, String id, double originLat, double originLng, String toId, double toLat, double toLng, String type, Calendar calendar){
        delegate.searchCoordinateJourneyAt(fromId, id, originLat, originLng, toId, toLat, toLng, type, calendar);
    }

    @Override
    public void searchNearby(String from, double latitude, double longitude, Calendar calendar) {
        delegate.searchNearby(from, latitude, longitude, calendar);
    }

    @Override
    public void openStop(String name, double lat, double lng, boolean isTod) {
        delegate.openStop(name, lat, lng, isTod);
    }

    @Override
    public void openStopWithTime(String name, double lat, double lng, Calendar time) {
        delegate.openStopWithTime(name, lat, lng, time);
    }

    @Override
    public void openServiceRoute(String busCode, String line, String direction, String operator,
            OperatorGroup operatorGroup, String arrivalCode) {
        delegate.openServiceRoute(busCode, line, direction, operator, operatorGroup, arrivalCode);
    }

    /** A favourite bus route is the line's route from its stop, with no stop to travel to. */
    @Override
    public void showBusRoute(String atcoCode, String line, String direction, String operator, OperatorGroup operatorGroup) {
        // Goes through this class's own openServiceRoute, so a change there also changes how
        // favourite bus routes open.
        openServiceRoute(atcoCode, line, direction, operator, operatorGroup, null);
    }

    //endregion
}
