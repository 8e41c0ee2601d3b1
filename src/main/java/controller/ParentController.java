package controller;

import com.selridex.app.model.route.Disruption;
import com.selridex.app.model.train.TrainDeparture;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import operator.OperatorGroup;

/** The journey tab's navigation hub: the screens it opens for the tab's children. */
public interface ParentController {

    void searchJourney(String fromId, String fromName, String toId, String toName, String dateTime, boolean isArrival);

    void searchServices(String fromId, String toId, String fromName, String toName, OperatorGroup operatorGroup);

    void showSearchResult(String originLabel, String destinationLabel, String model, boolean fromTimeStamp);

    void showDisruptionList(List<Disruption> list);

    void searchService(String originIdentifier, String originName, String destinationIdentifier,
            String destinationName, OperatorGroup operatorGroup, String serviceId);

    void showTrainDeparture(TrainDeparture departure, String from, String to);

    void showJourney(String from, String to, Date date, String id);

    void showNearbyStops(String stopId, double lat, double lng, boolean isFrom);

    void showCoordinateRoute(String originNaptan, String originName, double originLat, double originLong, boolean isFrom);

    void showCoordinateJourney(String fromId, String fromDescription, double fromLat, double fromLng, String toId,
            double toLat, double toLng, boolean fromTimestamp);

    void searchCoordinateJourney(String fromId, String id, double originLat, double originLng, String toId,
            double toLat, double toLng, String departureDateTime);

    void searchCoordinateJourneyAt(String fromId, String id, double originLat, double originLng, String toId,
            double toLat, double toLng, String type, Calendar calendar);

    void searchNearby(String from, double latitude, double longitude, Calendar calendar);

    /** The departure board's stop details: the stop, at a time of day or now. */
    void openStop(String name, double lat, double lng, boolean isTod);

    void openStopWithTime(String name, double lat, double lng, Calendar time);

    /** A bus line's route from a stop, to the stop the user travels to when there is one. */
    void openServiceRoute(String busCode, String line, String direction, String operator, OperatorGroup operatorGroup,
            String arrivalCode);

    /** The calling-points screens' name for showJourney. */
    default void searchJourney(String from, String to, Date date, String id) {
        showJourney(from, to, date, id);
    }

    /** The calling-points screens' name for showDisruptionList. */
    default void showDisruptions(List<Disruption> list) {
        showDisruptionList(list);
    }
}
