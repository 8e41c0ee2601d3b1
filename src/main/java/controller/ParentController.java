package controller;

import com.selridex.app.model.route.Disruption;

import java.util.Calendar;
import java.util.List;

import operator.OperatorGroup;

/** The journey container's navigation, as its child screens call it. */
public interface ParentController {
    void searchJourney(String fromId, String fromName, String toId, String toName, String dateTime, boolean isArrival);

    void showDisruptionList(List<Disruption> list);

    void openStop(String name, double lat, double lng, boolean isTod);

    void openStopWithTime(String name, double lat, double lng, Calendar time);

    void openServiceRoute(String busCode, String line, String direction, String operator, OperatorGroup operatorGroup, String arrivalCode);
}
