package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import com.selridex.deeplink.DeepLinkHandlerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screens;

/** The season ticket search, opened by the selridex://ticketsearch link, against the backend stand-in's fares. */
@RunWith(RobolectricTestRunner.class)
public class TicketSearchTest {

    /**
     * Set by open(); it is null until then.
     */
    private DeepLinkHandlerActivity activity;

    private void open() throws Exception {
        backend.Backend.start();
        // The link has no parameters, so the form starts empty.
        activity = Robolectric.buildActivity(DeepLinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("selridex://ticketsearch"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity's whole view tree, so text searches and taps also reach fragments shown over
     * the form.
     */
    private View root() {
        return activity.getWindow().getDecorView();
    }

    /**
     * Sets the text directly, with no key events; text change listeners still run.
     */
    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps the date field by the text it shows: its placeholder before a date is picked, and the
     * formatted date after. month is zero-based as in DatePicker, so 0 is January.
     */
    private void pick(String dateField, int year, int month, int day) {
        Screens.tap(root(), dateField);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // The positive button delivers the date to the form's listener, and the idle lets the form
        // apply it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Searches; fares found open the fare selection over the search, from which back returns to the search's answer. */
    private String searchFor(String text) {
        Screens.tap(root(), "Find season tickets");
        Screens.await(() -> Screens.texts(root()).contains(text));
        // A back stack entry means the fare selection was pushed over the search. When nothing was
        // found there is no entry, and back is not pressed.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) Screens.back(activity);
        return Screens.texts(root());
    }

    /** Stations, dates, passengers and railcards; an error whose retry searches again, results, no results. */
    @Test
    public void seasonSearch_errorRetry_results_noResults() throws Exception {
        open();
        // The search button stays disabled until stations and dates are filled in.
        assertFalse(activity.findViewById(R.id.ts_search).isEnabled());
        type(R.id.ts_origin, "Millbrook Central");
        type(R.id.ts_destination, "Harbourton");
        // 4 to 8 January is shorter than the seven-day minimum, so the search answers with an
        // error and its reason.
        pick("Choose a start date", 2027, 0, 4);
        pick("Choose an end date", 2027, 0, 8);
        assertTrue(searchFor("A season ticket lasts at least 7 days.").contains("The tickets could not be found"));

        // The end field now shows "Fri 8 Jan 2027". Moving it to 31 January makes a valid monthly
        // span.
        pick("Fri 8 Jan 2027", 2027, 0, 31);
        Screens.tap(root(), "+ adult");
        Screens.tap(root(), "+ child");
        // The railcard code is typed and then added; the shown text below confirms the passengers
        // and the railcard.
        type(R.id.ts_railcard_code, "1625");
        Screens.tap(root(), "Add railcard");
        String shown = Screens.texts(root());
        assertTrue(shown, shown.contains("2 adults\n") && shown.contains("1 child\n") && shown.contains("Railcard 1625\n"));
        // Try again searches once more, with the changed inputs rather than the first ones.
        Screens.tap(root(), "Try again");
        Screens.await(() -> Screens.texts(root()).contains("Monthly season"));
        shown = Screens.texts(root());
        // The fare selection shows the route first, then each fare's type, dates and price.
        assertTrue(shown, shown.startsWith("Millbrook Central\n → \nHarbourton\n") && shown.contains("Monthly season, 2027-01-04 to 2027-01-31  £712.21\nDetails"));
        // Back returns to the search, which now shows the answer and hides Try again.
        Screens.back(activity);
        shown = Screens.texts(root());
        assertTrue(shown, shown.contains("Millbrook Central to Harbourton\nMonthly season, 2027-01-04 to 2027-01-31  £712.21\n"));
        assertEquals(View.GONE, activity.findViewById(R.id.ts_retry).getVisibility());

        // Only the destination changes. Kingsgate has no season fares, so the results section is
        // hidden.
        type(R.id.ts_destination, "Kingsgate");
        searchFor("No season tickets are sold for this journey.");
        assertEquals(View.GONE, activity.findViewById(R.id.ts_results).getVisibility());
    }

    /** The "your trip" label, icon and text follow the season type of the ticket found, or the flexi type chosen. */
    @Test
    public void yourTripText_followsTheSeasonType() throws Exception {
        open();
        // Station codes work as well as names.
        type(R.id.ts_origin, "MLS");
        type(R.id.ts_destination, "CNB");
        // 1 to 7 March 2027 is one week, so a weekly season is found and the label carries the
        // premium icon.
        pick("Choose a start date", 2027, 2, 1);
        pick("Choose an end date", 2027, 2, 7);
        assertTrue(searchFor("Weekly season").contains("Your trip\nUnlimited travel between your two stations for the week shown.\n"));
        TextView label = activity.findViewById(R.id.ts_your_trip_label);
        // Index 0 of getCompoundDrawables() is the left drawable; the shadow tells which resource
        // created it.
        assertEquals(R.drawable.ic_your_trip_premium, shadowOf(label.getCompoundDrawables()[0]).getCreatedFromResId());
        // February is month 1. Moving the end to 28 February 2028 makes the span about a year,
        // which gives an annual season.
        pick("Sun 7 Mar 2027", 2028, 1, 28);
        assertTrue(searchFor("Annual season").contains("Unlimited travel between your two stations for a whole year.\n"));
        // Choosing flexi changes the text even though the search still finds an annual season.
        activity.findViewById(R.id.ts_type_flexi).performClick();
        assertTrue(searchFor("Annual season").contains("Your trip\nAny 8 days of travel between your two stations within 28 days.\n"));
    }

    /** The fare options factories give the search its repository, whose settings pick the fare class. */
    @Test
    public void fareOptions_settingsFareClassReachesTheSearch() throws Exception {
        open();
        // Set through the app component before searching, so the search uses first class. The
        // expected price is the one found with this setting.
        App.getInstance().getAppComponent().fareOptions().settings().setFareClass("FIRST_CLASS");
        type(R.id.ts_origin, "Northfield");
        type(R.id.ts_destination, "Kingsgate");
        pick("Choose a start date", 2027, 0, 4);
        pick("Choose an end date", 2027, 0, 10);
        assertTrue(searchFor("Weekly season").contains("Weekly season, 2027-01-04 to 2027-01-10  £123.38\n"));
    }
}
