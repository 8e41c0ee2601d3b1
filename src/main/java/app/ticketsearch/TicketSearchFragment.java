/*
 * Runs the season ticket search form. It forwards every tap, text change and date pick to the
 * presenter. The presenter answers by calling the TicketSearchView methods here, which update the
 * views under root. adults, children, startDate and endDate mirror the last values the presenter
 * pushed, so the plus and minus buttons and the date pickers start from them. The injected fields
 * must be set before onViewCreated wires the adapter and presenter, and showSelection lays a fare
 * selection fragment over this one on the back stack.
 */
package app.ticketsearch;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import brimelio.BrimeLio;
import brimelio.FttBrimeLioId;
import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import com.selridex.app.model.TicketType;
import com.selridex.app.model.braroza.Railcard;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.selvodor.Fare;
import com.selridex.app.persistence.PreferencesManager.RecentSearch;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams;
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.SelvoDorResult;
import config.RemoteConfigProvider;
import controller.ParentController;
import formatting.PriceFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import providers.FlavourProvider;
import providers.ResourceProvider;
import recentsearches.RecentTicketSearchesAdapter;
import ticketselectionparent.TicketSelectionParent;
import viaavoid.ViaAvoidData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The season ticket search: stations, dates, passengers and railcards; the fares found, or why none. */
public class TicketSearchFragment extends BaseFragment implements TicketSearchView {

    RemoteConfigProvider remoteConfigProvider;
    FlavourProvider flavourProvider;
    ParentController parentController;
    RecentTicketSearchesAdapter recentTicketSearchesAdapter;
    /**
     * Receives every user action from this fragment and gets this fragment as its view in
     * onViewCreated.
     */
    SeasonTicketView presenter;
    ResourceProvider resources;
    public BrimeLio brimeLio;

    /**
     * The inflated layout, set in onViewCreated; every helper looks its views up under it, so root
     * must be set before any view callback runs.
     */
    private View root;
    /**
     * The last counts passed to setPassengerCounts. The plus and minus buttons compute the next
     * request from them: with adults at 2, adult plus sends setPassengers(3, children).
     */
    private int adults;
    private int children;
    /**
     * The dates last passed to showDateRange; pickDate opens on them, or on today when they are
     * null.
     */
    private Calendar startDate;
    private Calendar endDate;

    /** The search with its stations filled in and, with tocOnlyFilter, only this operator's trains. */
    public static TicketSearchFragment newInstance(String origin, String destination, boolean tocOnlyFilter) {
        // These argument keys must match the ones onViewCreated reads back.
        Bundle args = new Bundle();
        args.putString("origin", origin);
        args.putString("destination", destination);
        args.putBoolean("toc_only_filter", tocOnlyFilter);
        TicketSearchFragment fragment = new TicketSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        // Fills the injected fields.
        App.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout params.
        return inflater.inflate(R.layout.fragment_ticket_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        root = view;
        RecyclerView recent = view.findViewById(R.id.ts_recent);
        recent.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recent.setAdapter(recentTicketSearchesAdapter);
        // Picking a recent search hands its origin and destination back to the presenter.
        recentTicketSearchesAdapter.setOnSearchClicked(search -> presenter.setRoute(search.origin, search.destination));
        // The view is attached before the listeners and the arguments below are set up, so the
        // presenter is ready for the calls those steps trigger.
        presenter.attachView(this);
        ((RadioGroup) view.findViewById(R.id.ts_type)).setOnCheckedChangeListener((group, checked) ->
                presenter.setType(checked == R.id.ts_type_flexi ? TicketType.SEASON_FLEXI : TicketType.SEASON));
        // Every edit sends the full text, both as the name and as a FirstGroupLocation whose two
        // fields are that same text.
        watch(R.id.ts_origin, text -> presenter.setOrigin(text, new FirstGroupLocation(text, text)));
        watch(R.id.ts_destination, text -> presenter.setDestination(text, new FirstGroupLocation(text, text)));
        view.findViewById(R.id.ts_start_date).setOnClickListener(v -> pickDate(true));
        view.findViewById(R.id.ts_end_date).setOnClickListener(v -> pickDate(false));
        // Requests are sent unchecked as the current count plus or minus one; the limits come from
        // the presenter and from which buttons it enables.
        view.findViewById(R.id.ts_adult_plus).setOnClickListener(v -> presenter.setPassengers(adults + 1, children));
        view.findViewById(R.id.ts_adult_minus).setOnClickListener(v -> presenter.setPassengers(adults - 1, children));
        view.findViewById(R.id.ts_child_plus).setOnClickListener(v -> presenter.setPassengers(adults, children + 1));
        view.findViewById(R.id.ts_child_minus).setOnClickListener(v -> presenter.setPassengers(adults, children - 1));
        // Sends the trimmed code as a Railcard and empties the field; a railcard row appears only
        // when the presenter calls addRailcardToSearch.
        view.findViewById(R.id.ts_railcard_add).setOnClickListener(v -> {
            EditText code = view.findViewById(R.id.ts_railcard_code);
            presenter.addRailcard(new Railcard(code.getText().toString().trim()));
            code.setText("");
        });
        view.findViewById(R.id.ts_railcards_clear).setOnClickListener(v -> presenter.clearBraroza());
        view.findViewById(R.id.ts_search).setOnClickListener(v -> presenter.showNextStep());
        CheckBox filter = view.findViewById(R.id.ts_filter);
        // The listener is set before the argument below is applied, so checking the box from the
        // arguments also reaches setSwitchChecked, but only if that changes the box's state.
        filter.setOnCheckedChangeListener((box, checked) -> presenter.setSwitchChecked(checked));
        Bundle args = getArguments();
        // Setting the station texts fires the text watchers already installed, so the prefilled
        // stations reach the presenter as setOrigin and setDestination calls.
        if (args != null) {
            text(R.id.ts_origin).setText(args.getString("origin"));
            text(R.id.ts_destination).setText(args.getString("destination"));
            presenter.setTocOnlyFilter(args.getBoolean("toc_only_filter"));
            filter.setChecked(args.getBoolean("toc_only_filter"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter resumes after the fragment and pauses before it.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    private interface OnText {
        void changed(String text);
    }

    /**
     * Reports only the final text, once after each change.
     */
    private void watch(int id, OnText listener) {
        text(id).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                listener.changed(s.toString());
            }
        });
    }

    /**
     * Opens on the date already shown for that end of the range, or on today.
     */
    private void pickDate(boolean start) {
        Calendar day = Calendar.getInstance();
        Calendar shown = start ? startDate : endDate;
        if (shown != null) day = shown;
        new DatePickerDialog(requireContext(), (picker, year, month, dayOfMonth) -> {
            // A fresh instance keeps the current time of day; only year, month and day are set,
            // and the dialog and Calendar both use zero-based months.
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            // The pick only goes to the presenter; the fields change when the presenter calls
            // showDateRange.
            if (start) presenter.setStartDate(picked); else presenter.setEndDate(picked);
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
    }

    private TextView text(int id) {
        return root.findViewById(id);
    }

    private void show(int id, boolean visible) {
        root.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static String date(Calendar day) {
        // Null gives empty text; otherwise the date shows as abbreviated weekday, unpadded day,
        // short month and four-digit year in the UK locale.
        return day == null ? "" : new SimpleDateFormat("EEE d MMM yyyy", Locale.UK).format(day.getTime());
    }

    /**
     * Adds a plain text row with 8 pixels of padding above and below, and returns it so callers
     * can tag it.
     */
    private TextView row(LinearLayout list, String text) {
        TextView row = new TextView(requireContext());
        row.setText(text);
        row.setPadding(0, 8, 0, 8);
        list.addView(row);
        return row;
    }

    @Override public void setHeaderVisible(boolean visible) { show(R.id.ts_title, visible); }

    @Override public void setFilterVisible(boolean visible) { show(R.id.ts_filter, visible); }

    @Override public void setClearVisible(boolean visible) { show(R.id.ts_railcards_clear, visible); }

    @Override public void setSearchTitle(String title) { text(R.id.ts_title).setText(title); }

    /**
     * Writing the origin field fires its watcher, so the presenter also gets this text back
     * through setOrigin.
     */
    @Override public void setSearchText(String text) { text(R.id.ts_origin).setText(text); }

    /**
     * The end date is hidden for an outward search and shown otherwise.
     */
    @Override public void setOutward(boolean isOutward) { show(R.id.ts_end_date, !isOutward); }

    @Override public void setType(TicketType type) {
        ((RadioGroup) root.findViewById(R.id.ts_type)).check(type == TicketType.SEASON_FLEXI ? R.id.ts_type_flexi : R.id.ts_type_season);
    }

    /**
     * Enables or disables the form container and the search button together.
     */
    @Override public void setSearchEnabled(boolean enabled) { root.findViewById(R.id.ts_form).setEnabled(enabled); setSearchButtonEnabled(enabled); }

    @Override public void setSearchButtonEnabled(boolean enabled) { root.findViewById(R.id.ts_search).setEnabled(enabled); }

    @Override public void setStationNames(String origin, String destination) {
        // Left empty until both stations are known.
        text(R.id.ts_stations).setText(origin == null || destination == null ? "" : getString(R.string.ticket_search_stations, origin, destination));
    }

    @Override public void setDatesEnabled(boolean enabled) {
        root.findViewById(R.id.ts_start_date).setEnabled(enabled);
        root.findViewById(R.id.ts_end_date).setEnabled(enabled);
    }

    @Override public void showDates(String date, Calendar outward, Calendar returnDate) { showDateRange(date, outward, returnDate); }

    @Override public void setDepartureText(String data) { setOutwardText(data); }

    @Override public void setOutwardText(String date) { text(R.id.ts_start_date).setText(date); }

    @Override public void setReturnText(String date) { text(R.id.ts_end_date).setText(date); }

    @Override public void setSummaryText(String data) { text(R.id.ts_summary).setText(data); }

    @Override public void setReturnEnabled(boolean enabled) { root.findViewById(R.id.ts_end_date).setEnabled(enabled); }

    @Override public void setReturnVisible(boolean visible) { show(R.id.ts_end_date, visible); }

    @Override public void setBrarozaVisible(boolean visible) { show(R.id.ts_railcard_row, visible); }

    @Override public void setOutwardDateTimeText(String time, boolean isOutward) {
        if (isOutward) setOutwardText(time); else setReturnText(time);
    }

    /**
     * Maps time visibility onto enabling both date fields, not onto showing them.
     */
    @Override public void setTimeVisible(boolean visible) { setDatesEnabled(visible); }

    /**
     * Stores the counts before formatting, so later plus and minus taps use these numbers; each
     * plural string gets the count both to choose its form and as the shown value.
     */
    @Override public void setPassengerCounts(int adultCount, int childCount) {
        adults = adultCount;
        children = childCount;
        text(R.id.ts_adults).setText(getResources().getQuantityString(R.plurals.passengers_adults, adultCount, adultCount));
        text(R.id.ts_children).setText(getResources().getQuantityString(R.plurals.passengers_children, childCount, childCount));
    }

    @Override public void setPassengerFlags(boolean canAddAdult, boolean canIncreaseChild, boolean canDecreaseChild) {
        root.findViewById(R.id.ts_adult_plus).setEnabled(canAddAdult);
        root.findViewById(R.id.ts_child_plus).setEnabled(canIncreaseChild);
        root.findViewById(R.id.ts_child_minus).setEnabled(canDecreaseChild);
        // Adult minus is enabled from the stored count, so setPassengerCounts should already have
        // run with the current numbers.
        root.findViewById(R.id.ts_adult_minus).setEnabled(adults > 0);
    }

    @Override public void setDisplayText(String text) { setSummaryText(text); }

    @Override public void showOrigin(String title, String subtitle) {
        // Writing the origin field also fires its watcher, so the presenter receives this title as
        // a new origin.
        text(R.id.ts_origin).setText(title);
        text(R.id.ts_stations).setText(subtitle);
    }

    @Override public void showDeparture() { show(R.id.ts_start_date, true); }

    @Override public void showDateRange(String title, Calendar startDate, Calendar endDate) {
        // Stored first, so later pickDate calls open on these dates.
        this.startDate = startDate;
        this.endDate = endDate;
        text(R.id.ts_dates_title).setText(title);
        // A null end shows its placeholder string instead of a date.
        text(R.id.ts_start_date).setText(startDate == null ? getString(R.string.ticket_search_start_date) : date(startDate));
        text(R.id.ts_end_date).setText(endDate == null ? getString(R.string.ticket_search_end_date) : date(endDate));
    }

    @Override public void showStations() { show(R.id.ts_form, true); }

    @Override public void showSearchButton() { show(R.id.ts_search, true); }

    @Override public void showFilters() { setFilterVisible(true); }

    @Override public void showResults(List<RecentSearch> results) {
        recentTicketSearchesAdapter.setSearches(results);
        // The list is hidden when there are no searches.
        show(R.id.ts_recent, !results.isEmpty());
    }

    @Override public void showConfirmation(String title, Function0<Unit> callback) {
        // Only the OK button runs the callback; dismissing the dialog another way does not.
        new androidx.appcompat.app.AlertDialog.Builder(requireContext()).setMessage(title)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke()).show();
    }

    @Override public void hideKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // Uses root's window token, so root must be attached to a window.
        keyboard.hideSoftInputFromWindow(root.getWindowToken(), 0);
    }

    @Override public void showSelection(JourneyParams journeyParams, SelvoDorResult result) {
        LinearLayout list = root.findViewById(R.id.ts_results);
        // Old rows are cleared first. Then comes a station header, then one row per fare: its
        // name, two spaces and its formatted price.
        list.removeAllViews();
        row(list, getString(R.string.ticket_search_stations, journeyParams.originName, journeyParams.destinationName));
        for (Fare fare : result.fares) row(list, fare.getName() + "  " + PriceFormatter.formatPrice(fare.getPrice()));
        // The your-trip label, icon and content come from resource ids held by BrimeLio's entry.
        FttBrimeLioId yourTrip = brimeLio.getYourTrip();
        text(R.id.ts_your_trip_label).setText(yourTrip.getLabelTextId());
        text(R.id.ts_your_trip_label).setCompoundDrawablesWithIntrinsicBounds(yourTrip.getIconId(), 0, 0, 0);
        text(R.id.ts_your_trip).setText(yourTrip.getContentId());
        show(R.id.ts_your_trip_label, true);
        show(R.id.ts_your_trip, true);
        show(R.id.ts_results, true);
        // The fare selection for this search opens over it; back returns to its answer.
        Fragment fares = TicketSelectionParent.forSearch(journeyParams);
        // Hides this fragment and adds the selection into root's parent container, whose id is
        // read from that view. Making the selection the primary navigation fragment lets its own
        // child back stack be popped first.
        getParentFragmentManager().beginTransaction().hide(this).add(((View) root.getParent()).getId(), fares)
                .setPrimaryNavigationFragment(fares).addToBackStack(null).commit();
    }

    @Override public void setAdultCount(int count, int maxCount) {
        setPassengerCounts(count, children);
        // Plus stays enabled while the count is below the maximum: 3 of 4 enables it, 4 of 4
        // disables it. The minus buttons are left as they were.
        root.findViewById(R.id.ts_adult_plus).setEnabled(count < maxCount);
    }

    @Override public void setChildCount(int count, int maxCount) {
        setPassengerCounts(adults, count);
        root.findViewById(R.id.ts_child_plus).setEnabled(count < maxCount);
    }

    @Override public void clearResults() {
        ((LinearLayout) root.findViewById(R.id.ts_results)).removeAllViews();
        show(R.id.ts_results, false);
        show(R.id.ts_your_trip_label, false);
        show(R.id.ts_your_trip, false);
        show(R.id.ts_message, false);
        show(R.id.ts_retry, false);
    }

    @Override public void showNoResults() { showMessage(getString(R.string.ticket_search_no_results)); }

    @Override public void showError() { showMessage(getString(R.string.ticket_search_error_network)); }

    @Override public void showProgressBar() { setLoadingVisible(true); }

    @Override public void setLoadingVisible(boolean visible) { show(R.id.ts_progress, visible); }

    @Override public void addRailcardToSearch(Railcard railcard) {
        // The row is tagged with the railcard so removeRailcard can find it again.
        row(root.findViewById(R.id.ts_railcards), getString(R.string.ticket_search_railcard, railcard.getCode())).setTag(railcard);
        setClearVisible(true);
    }

    @Override public void removeRailcard(Railcard railcard) {
        LinearLayout list = root.findViewById(R.id.ts_railcards);
        // findViewWithTag matches tags with equals, so a Railcard equal to the added one must be
        // passed back.
        list.removeView(list.findViewWithTag(railcard));
        // Clear stays visible only while railcard rows remain.
        setClearVisible(list.getChildCount() > 0);
    }

    @Override public void showRetryAction(Function0<Unit> callback) {
        show(R.id.ts_retry, true);
        // Each call replaces the previous retry click listener.
        root.findViewById(R.id.ts_retry).setOnClickListener(v -> callback.invoke());
    }

    @Override public void showDatePickerDialog(Function0<Unit> callback) {
        // show returns at once, so the callback runs right after the dialog opens, before any date
        // is picked.
        pickDate(true);
        callback.invoke();
    }

    @Override public void showTicketOptions(TicketType ticketType, String type, boolean placesVisible, boolean returnVisible,
            boolean brarozaVisible, boolean hourVisible, boolean departuredateVisible) {
        // Applies each flag to its field; hour visibility turns into enabling or disabling the
        // date fields through setTimeVisible.
        setType(ticketType);
        show(R.id.ts_form, placesVisible);
        setReturnVisible(returnVisible);
        setBrarozaVisible(brarozaVisible);
        setTimeVisible(hourVisible);
        show(R.id.ts_start_date, departuredateVisible);
    }

    @Override public void showLocation(ViaAvoidData data) {
        // Avoid and via use different strings, each with the station as its argument.
        text(R.id.ts_stations).setText(getString(data.avoid ? R.string.ticket_search_avoid : R.string.ticket_search_via, data.station));
    }

    @Override public void showJourney(String origin, String destination, String time) {
        text(R.id.ts_origin).setText(origin);
        text(R.id.ts_destination).setText(destination);
        setOutwardText(time);
    }

    @Override public void showMessage(String message) {
        text(R.id.ts_message).setText(message);
        show(R.id.ts_message, true);
    }

    @Override public void showSearchError(String title, String description, String onOkReturn, String onCancelReturn, Function0<Unit> onRetryReturn) {
        // Title and description go on two lines of the message view; retry appears only when a
        // callback is given.
        showMessage(title + "\n" + description);
        if (onRetryReturn != null) showRetryAction(onRetryReturn);
    }

    @Override public void showTimePickerDialog(String duration, Calendar time, Calendar returnTime, boolean departureEnabled,
            boolean arrivalEnabled, String origin, FirstGroupLocation firstGroupLocation, FirstGroupLocation firstGroupLocation1) {
        // Only the duration and the two dates are used, and they are shown as the date range.
        showDateRange(duration, time, returnTime);
    }
}
