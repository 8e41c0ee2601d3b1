/*
 * Runs a season-ticket search screen. It keeps the chosen stations, dates, passenger counts,
 * railcards and ticket type, and pushes each change to the attached TicketSearchView. A search
 * builds a JourneyParams, runs the repository call on the io scheduler and draws the outcome on
 * the main thread. attachView has to run first, because apart from setTocOnlyFilter the methods
 * that update the screen call the view unguarded. Many interface methods just forward to a few
 * helpers such as search, setLoading and showSummary. As a TicketProvider it hands its ticket type
 * and the season type taken from the fares to FttBrimeLio, which resolves the "your trip" text
 * from them.
 */
package app.ticketsearch;

import android.content.Context;

import app.feedback.EventLogger;
import app.season.SeasonType;
import com.firsttranspennineexpress.R;
import com.selridex.app.model.TicketType;
import com.selridex.app.model.braroza.Railcard;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.selvodor.Fare;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams;
import com.selridex.net.models.UserFriendlyException;

import config.ConfigManager;
import disposables.DisposableManager;
import insights.InsightsEventLogger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import presentationlevel.PresentationLevelFactory;
import presenterhelper.PresenterHelper;
import providers.FlavourProvider;
import providers.ResourceProvider;
import selectserviceanalytics.SelectServiceAnalyticsContract;
import ticket.TicketProvider;
import ticketsearchdata.TicketSearchRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The season ticket search: keeps the stations, dates, passengers and railcards chosen, searches the fares and
 * shows the results, no results or the error (whose retry searches again). It is also the ticket the "your trip"
 * text is for.
 */
public class TicketSearchPresenter implements SeasonTicketView, TicketProvider {

    /**
     * Caps adults plus children together: setPassengers clamps both counts against it, and
     * addRailcard allows at most one railcard per passenger.
     */
    private static final int MAX_PASSENGERS = 9;

    private final Context context;
    private final ResourceProvider resources;
    private final PreferencesManager preferencesManager;
    private final TicketSearchRepository repository;
    private final EventLogger eventLogger;
    private final PresenterHelper helper;
    private final InsightsEventLogger insights;
    private final DisposableManager disposables;

    private TicketSearchView view;
    /**
     * Starts empty and each successful search overwrites its params and result; setState can swap
     * in another object, which later searches then write into.
     */
    private TicketSearchState state = new TicketSearchState();
    private String origin;
    private String destination;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * One adult and no children until setPassengers changes them; attachView draws these defaults.
     */
    private int adults = 1;
    private int children;
    /**
     * Filled from RailcardStore when the presenter is built, added to by addRailcard and emptied
     * by clearBraroza; attachView draws whatever it holds.
     */
    private final List<Railcard> railcards = app.braroza.cache.RailcardStore.INSTANCE.getBraroza();
    private TicketType ticketType = TicketType.SEASON;
    private SeasonType seasonType;
    private boolean tocOnlyFilter;
    private boolean autoRenew;
    private boolean checked;

    public TicketSearchPresenter(Context context, ResourceProvider resources, PreferencesManager preferencesManager,
            TicketSearchRepository repository, EventLogger eventLogger, PresenterHelper helper, ConfigManager configManager,
            FlavourProvider flavourProvider, InsightsEventLogger insights, PresentationLevelFactory presentationLevelFactory,
            SelectServiceAnalyticsContract selectServiceAnalytics, DisposableManager disposables) {
        this.context = context;
        this.resources = resources;
        this.preferencesManager = preferencesManager;
        this.repository = repository;
        this.eventLogger = eventLogger;
        this.helper = helper;
        this.insights = insights;
        this.disposables = disposables;
    }

    @Override
    public void attachView(TicketSearchView view) {
        // The view is stored before anything is drawn, because setPassengers below draws through
        // this field.
        this.view = view;
        view.setType(ticketType);
        view.setSearchTitle(resources.getString(R.string.ticket_search_title));
        view.setFilterVisible(tocOnlyFilter);
        setPassengers(adults, children);
        for (Railcard railcard : railcards) view.addRailcardToSearch(railcard);
        view.showResults(preferencesManager.getRecentSearches());
    }

    /** Searches the season fares for the choices made. */
    private void search() {
        JourneyParams params = new JourneyParams();
        params.originName = origin;
        params.destinationName = destination;
        params.origin = origin;
        params.destination = destination;
        // SEASON_FLEXI is sent as SEASON, and every other type goes by its own enum name.
        params.ticketType = ticketType == TicketType.SEASON_FLEXI ? TicketType.SEASON.name() : ticketType.name();
        params.outwardDate = helper.isoDate(startDate);
        params.returnDate = helper.isoDate(endDate);
        params.adults = adults;
        params.children = children;
        params.railcards = new ArrayList<>();
        // Only the railcard codes are sent, one entry per railcard held, so two of the same card
        // give two entries.
        for (Railcard railcard : railcards) params.railcards.add(railcard.getCode());
        view.clearResults();
        view.hideKeyboard();
        setLoading(true);
        eventLogger.logEvent(context, "season_ticket_search");
        insights.logSearch(origin, destination);
        // The request runs on the io scheduler and its outcome is handled on the main thread,
        // where the view is touched; the subscription goes into the disposables that onPause
        // clears.
        disposables.add(repository.search(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    setLoading(false);
                    // The state takes these params and this result only on success; an error
                    // leaves the previous search's state as it was.
                    state.params = params;
                    state.result = result;
                    // Reset on every success so a season type from an earlier search does not
                    // outlive the new result; when no fares come back it stays null.
                    seasonType = null;
                    if (result.fares == null || result.fares.isEmpty()) {
                        showEmptyState();
                        return;
                    }
                    // When several fares carry a season type the last one wins: for fares typed A,
                    // null, B it ends as B. valueOf needs the string to match a SeasonType
                    // constant name exactly.
                    for (Fare fare : result.fares) if (fare.getSeasonType() != null) seasonType = SeasonType.valueOf(fare.getSeasonType());
                    view.showSelection(params, result);
                }, error -> {
                    setLoading(false);
                    // A UserFriendlyException shows its own message; any other error shows the
                    // generic network text.
                    view.showSearchError(resources.getString(R.string.ticket_search_error_title),
                            error instanceof UserFriendlyException ? error.getMessage() : resources.getString(R.string.ticket_search_error_network),
                            null, null, () -> {
                                // Retry searches again with the presenter's current choices, not
                                // with params kept in state; the lambda returns Unit because the
                                // callback is a Kotlin function returning Unit.
                                showRetry();
                                return Unit.INSTANCE;
                            });
                }));
    }

    private void updateSearchButton() {
        // Enabled only when both stations hold non-blank text, so an origin of three spaces keeps
        // the button off.
        view.setSearchButtonEnabled(origin != null && !origin.trim().isEmpty() && destination != null && !destination.trim().isEmpty());
    }

    @Override public void setState(TicketSearchState state) { this.state = state; }

    @Override public TicketSearchState getState() { return state; }

    @Override public void showContent() { view.setHeaderVisible(true); }

    @Override public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
        // Both date setters redraw the whole range, so the other end can still be null when only
        // one date has been picked.
        view.showDateRange(resources.getString(R.string.ticket_search_dates), startDate, endDate);
    }

    @Override public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
        view.showDateRange(resources.getString(R.string.ticket_search_dates), startDate, endDate);
    }

    /** The operator filter: only this operator's trains. */
    @Override public void setTocOnlyFilter(boolean tocOnlyFilter) {
        this.tocOnlyFilter = tocOnlyFilter;
        // The only setter that checks for a view, so it can run before attachView; attachView
        // draws the stored value later.
        if (view != null) view.setFilterVisible(tocOnlyFilter);
    }

    @Override public void setAutoRenew(boolean autoRenew) { this.autoRenew = autoRenew; }

    @Override public void setPrice(String price) { view.setSummaryText(price); }

    @Override public void setSwitchChecked(boolean checked) { this.checked = checked; }

    @Override public boolean isChecked() { return checked; }

    @Override public void showSummary() {
        view.setSummaryText(resources.getString(R.string.ticket_search_summary, origin, destination,
                helper.displayDate(startDate), helper.displayDate(endDate)));
    }

    @Override public void hideSummary() { view.setSummaryText(""); }

    /** The search button: the next step is the fares found. */
    @Override public void showNextStep() { search(); }

    @Override public void showRetry() { search(); }

    @Override public void showProgress() { setLoading(true); }

    @Override public void hideProgress() { setLoading(false); }

    @Override public void showLoadingDialog() { view.showProgressBar(); }

    @Override public void showDialog() { showSummary(); }

    @Override public void setLoading(boolean loading) { view.setLoadingVisible(loading); }

    @Override public void showLoading() { setLoading(true); }

    @Override public void setEnabled(boolean enabled) { view.setSearchEnabled(enabled); }

    @Override public void showRailcard(Railcard railcard) { addRailcard(railcard); }

    @Override public void addRailcard(Railcard railcard) {
        // Rejects a railcard with a blank code, or once there are as many railcards as passengers:
        // with 1 adult and 1 child, a third card is dropped.
        if (railcard.getCode().trim().isEmpty() || railcards.size() >= adults + children) return;
        railcards.add(railcard);
        view.addRailcardToSearch(railcard);
    }

    @Override public void clearBraroza() {
        // Each railcard is removed from the view before the list is emptied, because the loop
        // reads the list's contents.
        for (Railcard railcard : railcards) view.removeRailcard(railcard);
        railcards.clear();
    }

    @Override public void setVisible(boolean visible) { view.setBrarozaVisible(visible); }

    @Override public void showDiscount() { view.setBrarozaVisible(true); }

    @Override public void setType(TicketType ticketType) {
        this.ticketType = ticketType;
        view.setType(ticketType);
    }

    @Override public void onPause() { disposables.clear(); }

    /**
     * Resuming only re-checks the search button against the stored stations.
     */
    @Override public void onResume() { updateSearchButton(); }

    @Override public void setTitle(String title) { view.setSearchTitle(title); }

    @Override public void showTicketTypeOptions(SeasonType ticketType) { setTicketType(ticketType); }

    @Override public void showTicketType(SeasonType ticketType) { setTicketType(ticketType); }

    @Override public void setTicketType(SeasonType ticketType) { seasonType = ticketType; }

    @Override public void showDatePicker(Calendar day, boolean start) {
        if (start) setStartDate(day); else setEndDate(day);
    }

    @Override public void showStartPicker(Calendar day, boolean start) { showDatePicker(day, start); }

    @Override public void clearSelection() { view.clearResults(); }

    @Override public void setOrigin(String text, FirstGroupLocation location) {
        // A picked location's value wins over the typed text, which is used only when no location
        // was picked.
        origin = location != null ? location.getValue() : text;
        view.setStationNames(origin, destination);
        updateSearchButton();
    }

    @Override public void setDestination(String text, FirstGroupLocation location) {
        destination = location != null ? location.getValue() : text;
        view.setStationNames(origin, destination);
        updateSearchButton();
    }

    @Override public void setValidity(String text) { view.setDisplayText(text); }

    @Override public void setRoute(FirstGroupLocation firstLocation, FirstGroupLocation secondLocation) {
        // Both locations are dereferenced, so neither may be null; because they are passed in too,
        // their values rather than their titles become the stations.
        setOrigin(firstLocation.getTitle(), firstLocation);
        setDestination(secondLocation.getTitle(), secondLocation);
    }

    @Override public void setPassengers(int adultNumber, int childrenNumber) {
        // Adults are clamped to 0..9 first, then children to what is left: setPassengers(7, 5)
        // gives 7 and 2, setPassengers(12, 1) gives 9 and 0.
        adults = Math.max(0, Math.min(adultNumber, MAX_PASSENGERS));
        children = Math.max(0, Math.min(childrenNumber, MAX_PASSENGERS - adults));
        view.setPassengerCounts(adults, children);
        // The first two flags turn false once the total reaches 9; the third is true while there
        // is at least one child.
        view.setPassengerFlags(adults + children < MAX_PASSENGERS, adults + children < MAX_PASSENGERS, children > 0);
    }

    @Override public void showEmptyState() { view.showNoResults(); }

    /**
     * FttBrimeLio reads this with getTicketType to resolve the "your trip" text; it may be null
     * before any search or selection.
     */
    @Override public SeasonType getSeasonType() { return seasonType; }

    @Override public TicketType getTicketType() { return ticketType; }
}
