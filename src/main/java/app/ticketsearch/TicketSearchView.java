/*
 * Declares what a ticket search screen must display: station names, dates and times, passenger
 * counts, railcards, recent searches, progress and errors, plus dialogs that take Kotlin Function0
 * callbacks. It extends ErrorDialogHelper. The nested TicketSearchViewDefaults lets callers omit
 * trailing arguments of three methods: each helper replaces the omitted arguments with null or
 * false, then calls the interface method on the given view, and throws when a non-null superCall
 * is passed.
 */
package app.ticketsearch;

import com.selridex.app.model.TicketType;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.braroza.Railcard;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams;
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.SelvoDorResult;

import java.util.Calendar;
import java.util.List;

import base.ErrorDialogHelper;

import viaavoid.ViaAvoidData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.selridex.app.persistence.PreferencesManager.RecentSearch;

public interface TicketSearchView extends ErrorDialogHelper {

    void setHeaderVisible(boolean visible);

    void setFilterVisible(boolean visible);

    void setClearVisible(boolean visible);

    void setSearchTitle(String title);

    void setSearchText(String text);

    void setOutward(boolean isOutward);

    void setType(TicketType type);

    void setSearchEnabled(boolean enabled);

    void setSearchButtonEnabled(boolean enabled);

    void setStationNames(String origin, String destination);

    void setDatesEnabled(boolean enabled);

    void showDates(String date, Calendar outward, Calendar returnDate);

    void setDepartureText(String data);

    void setOutwardText(String date);

    void setReturnText(String date);

    void setSummaryText(String data);

    void setReturnEnabled(boolean enabled);

    void setReturnVisible(boolean visible);

    void setBrarozaVisible(boolean visible);

    /**
     * TicketSearchViewDefaults.setOutwardDateTimeText can supply false for isOutward.
     */
    void setOutwardDateTimeText(String time, boolean isOutward);

    void setTimeVisible(boolean visible);

    void setPassengerCounts(int adultCount, int childCount);

    void setPassengerFlags(boolean canAddAdult, boolean canIncreaseChild, boolean canDecreaseChild);

    void setDisplayText(String text);

    void showOrigin(String title, String subtitle);

    void showDeparture();

    void showDateRange(String title, Calendar startDate,  Calendar endDate);

    void showStations();

    void showSearchButton();

    void showFilters();

    void showResults(List<RecentSearch> results);

    /**
     * Function0<Unit> is Kotlin's no-argument callback type; from Java it is implemented with
     * invoke returning Unit.INSTANCE.
     */
    void showConfirmation(String title, Function0<Unit> callback);

    void hideKeyboard();

    void showSelection(JourneyParams journeyParams, SelvoDorResult result);

    void setAdultCount(int count, int maxCount);

    void setChildCount(int count, int maxCount);

    void clearResults();

    void showNoResults();

    void showError();

    void showProgressBar();

    void setLoadingVisible(boolean visible);

    void addRailcardToSearch(Railcard railcard);

    void removeRailcard(Railcard railcard);

    void showRetryAction(Function0<Unit> callback);

    void showDatePickerDialog(Function0<Unit> callback);

    /**
     * Five booleans in a row; the compiler cannot catch a swapped pair, so argument order must
     * follow this declaration.
     */
    void showTicketOptions(TicketType ticketType, String type, boolean placesVisible, boolean returnVisible, boolean brarozaVisible, boolean hourVisible, boolean departuredateVisible);

    void showLocation(ViaAvoidData data);

    void showJourney(String origin, String destination, String time);

    void showMessage(String message);

    /**
     * TicketSearchViewDefaults.showSearchError may pass null for onRetryReturn and for both
     * strings before it.
     */
    void showSearchError(String title, String description, String onOkReturn, String onCancelReturn, Function0<Unit> onRetryReturn);

    /**
     * The two FirstGroupLocation parameters share a type and are told apart only by position.
     */
    void showTimePickerDialog(String duration, Calendar time, Calendar returnTime, boolean departureEnabled, boolean arrivalEnabled, String origin, FirstGroupLocation firstGroupLocation, FirstGroupLocation firstGroupLocation1);

    // Helpers applying default argument values; a bit in the mask marks an omitted argument.
    final class TicketSearchViewDefaults {

        /**
         * Bits 4, 8 and 16 stand for the third, fourth and fifth parameters; other bits are
         * ignored. Example: mask 12 (4+8) nulls onOkReturn and onCancelReturn but passes
         * onRetryReturn through.
         */
        public static void showSearchError(TicketSearchView invoked, String title, String description, String onOkReturn, String onCancelReturn, Function0 onRetryReturn, int mask, Object superCall) {
            if (superCall == null) {
                if ((mask & 4) != 0) {
                    onOkReturn = null;
                }

                if ((mask & 8) != 0) {
                    onCancelReturn = null;
                }

                if ((mask & 16) != 0) {
                    onRetryReturn = null;
                }

                invoked.showSearchError(title, description, onOkReturn, onCancelReturn, onRetryReturn);
            } else {
                // A non-null superCall is rejected before any argument is touched, so the view is
                // never called on that path.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSearchError");
            }
        }

        public static void setOutwardDateTimeText(TicketSearchView invoked, String description, boolean isOutward, int mask, Object superCall) {
            if (superCall == null) {
                // Bit 2 stands for the second parameter: mask 2 forces isOutward to false, mask 0
                // keeps the caller's value, and any other bit is ignored.
                if ((mask & 2) != 0) {
                    isOutward = false;
                }

                invoked.setOutwardDateTimeText(description, isOutward);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setOutwardDateTimeText");
            }
        }

        /**
         * Bits 4, 32, 64 and 128 stand for the third, sixth, seventh and eighth parameters, each
         * defaulting to null; duration, time and the two booleans cannot be defaulted. Example:
         * mask 36 (32+4) nulls returnTime and origin and keeps both locations.
         */
        public static void showTimePickerDialog(TicketSearchView invoked, String duration, Calendar time, Calendar returnTime, boolean departureEnabled, boolean arrivalEnabled, String origin, FirstGroupLocation firstGroupLocation, FirstGroupLocation firstGroupLocation1, int mask, Object superCall) {
            if (superCall == null) {
                if ((mask & 4) != 0) {
                    returnTime = null;
                }

                if ((mask & 32) != 0) {
                    origin = null;
                }

                if ((mask & 64) != 0) {
                    firstGroupLocation = null;
                }

                if ((mask & 128) != 0) {
                    firstGroupLocation1 = null;
                }

                invoked.showTimePickerDialog(duration, time, returnTime, departureEnabled, arrivalEnabled, origin, firstGroupLocation, firstGroupLocation1);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showTimePickerDialog");
            }
        }

    }

}
