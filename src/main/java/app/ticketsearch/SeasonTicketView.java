/*
 * Contract for the season ticket presenter that TicketSearchPresenterInjector.injectPresenter
 * stores in the fragment's presenter field. Its methods push dates, prices, route, passengers and
 * railcards, toggle summary, progress, loading and retry states, open pickers and dialogs, and
 * relay pause and resume.
 */
package app.ticketsearch;

import app.season.SeasonType;
import com.selridex.app.model.TicketType;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.braroza.Railcard;

import java.util.Calendar;

import base.BasePresenter;

/**
 * Season ticket contract; it extends BasePresenter over TicketSearchView and holds its
 * TicketSearchState through setState and getState.
 */
public interface SeasonTicketView extends BasePresenter<TicketSearchView> {

    void setState(TicketSearchState state);

    void showContent();

    void setStartDate(Calendar startDate);

    void setEndDate(Calendar endDate);

    void setTocOnlyFilter(boolean flag);

    void setAutoRenew(boolean autoRenew);

    void setPrice(String price);

    void setSwitchChecked(boolean checked);

    void showSummary();

    void hideSummary();

    void showNextStep();

    void showProgress();

    void hideProgress();

    void setEnabled(boolean enabled);

    void showRailcard(Railcard railcard);

    void addRailcard(Railcard railcard);

    void clearBraroza();

    void setVisible(boolean visible);

    void setType(TicketType ticketType);

    void showRetry();

    void showLoadingDialog();

    void showDialog();

    void onPause();

    void onResume();

    void setTitle(String title);

    void showTicketTypeOptions(SeasonType ticketType);

    void showTicketType(SeasonType ticketType);

    void setLoading(boolean loading);

    void showLoading();

    /**
     * showDatePicker and showStartPicker share the signature (Calendar, boolean), so a call site
     * must pick by name; swapping them still compiles.
     */
    void showDatePicker(Calendar day, boolean start);

    void showStartPicker(Calendar day, boolean start);

    void clearSelection();

    void setTicketType(SeasonType ticketType);

    /**
     * setOrigin and setDestination pair display text with a location, while setRoute takes two
     * locations and no text.
     */
    void setOrigin(String text, FirstGroupLocation location);

    void setDestination(String text, FirstGroupLocation location);

    void setValidity(String text);

    void setRoute(FirstGroupLocation firstLocation, FirstGroupLocation secondLocation);

    /**
     * Counts are plain ints with no declared range; nothing in this contract rejects a negative or
     * oversized count.
     */
    void setPassengers(int adultNumber, int childrenNumber);

    void showDiscount();

    void showEmptyState();

    /**
     * Returns whatever setState last stored.
     */
    TicketSearchState getState();

    boolean isChecked();


}
