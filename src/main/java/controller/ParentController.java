package controller;

import com.selridex.app.model.route.Disruption;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import operator.OperatorGroup;

/** The journey tab's navigation hub: the screens it opens for the tab's children. */
public interface ParentController {

    void showDisruptionList(List<Disruption> list);

    void showJourney(String from, String to, Date date, String id);

    /** The departure board's stop details: the stop, at a time of day or now. */
    void openStop(String name, double lat, double lng, boolean isTod);

    void openStopWithTime(String name, double lat, double lng, Calendar time);

    /** A departure's route from the stop, to the stop the user travels to when there is one. */
    void openServiceRoute(String busCode, String line, String direction, String operator, OperatorGroup operatorGroup, String arrivalCode);

    /** The calling-points screens' name for showJourney. */
    default void searchJourney(String from, String to, Date date, String id) {
        showJourney(from, to, date, id);
    }

    /** The calling-points screens' name for showDisruptionList. */
    default void showDisruptions(List<Disruption> list) {
        showDisruptionList(list);
    }
}
