/*
 * Robolectric tests of ZenlaNexFragment, the departures board of a stop. Boards are built by its
 * factory methods (plain, with an arrival stop, with a time, or both) and put on screen through
 * the Screens helpers. Departures load asynchronously, so each check first waits with await until
 * an expected text shows. Tests that compare clock times call countdownOff first, writing the
 * preference the board reads. The favourite tests read stored favourites through the app
 * component's PreferencesManager. Together the tests cover countdown and clock times, empty and
 * failed loads with retry, removal of a board, the time picker, the favourite toggle with undo,
 * and the route and stop details opened from the board.
 */
package zenlanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Screens.await;
import static testsupport.Screens.tap;
import static testsupport.Screens.texts;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.main.MainActivity;

import dalrenia.BusPelvoNorFragment;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class ZenlaNexFragmentTest {

    /**
     * The Mill Street stop used by most tests; its coordinates match the favourite stored in the
     * first test.
     */
    private static ZenlaNexFragment millStreet() {
        return (ZenlaNexFragment) ZenlaNexFragment.newInstanceTod("Mill Street", 53.4810, -2.2430, false);
    }

    /** Live departures show their time, so a board at a later time reads the same whatever the hour now. */
    private static void countdownOff() {
        // commit() writes synchronously, so the setting is stored before the board that reads it
        // is created. The file name and key must match those the app uses.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("bus_live_time_countdown", false).commit();
    }

    @Test
    public void aFavouriteStopShowsItsDeparturesWithLiveOnesCountingDown() {
        // A favourite is a JSON array entry holding the stop's id, type and coordinates. It is
        // stored before launch so the home screen lists Mill Street to tap.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("favourite_locations",
                "[{\"id\":\"Mill Street\",\"type\":\"favourite_type_bus\",\"lat\":53.4810,\"lng\":-2.2430}]").commit();
        MainActivity activity = Screens.launch();
        tap(activity.getWindow().getDecorView(), "Mill Street");
        // Tapping the favourite adds the board to the journey tab's child fragment manager, tagged
        // with its class name.
        ZenlaNexFragment screen = (ZenlaNexFragment) Screens.journey(activity).getChildFragmentManager()
                .findFragmentByTag(ZenlaNexFragment.class.getName());
        View view = screen.requireView();
        // Departures arrive asynchronously; once a known destination shows, the list has been
        // filled.
        await(() -> texts(view).contains("Hill Top"));
        String shown = texts(view);
        assertTrue(shown, shown.startsWith("Mill Street\n"));
        // (?s) lets the dot cross line breaks. The countdown is on unless turned off, so a row
        // reads line, destination and minutes.
        assertTrue(shown, shown.matches("(?s).*12  Hill Top  \\d+ min.*"));
    }

    @Test
    public void withCountdownOffLiveDeparturesShowTheirExpectedTime() {
        countdownOff();
        View view = Screens.show(millStreet()).requireView();
        await(() -> texts(view).contains("Hill Top"));
        // With the countdown off, a row ends in an HH:mm time on its own line, and no minute count
        // appears anywhere.
        assertTrue(texts(view), texts(view).matches("(?s).*\n12  Hill Top  \\d\\d:\\d\\d\n.*"));
        assertFalse(texts(view), texts(view).contains(" min"));
    }

    @Test
    public void noDeparturesFailureRetryAndLeaving() {
        // There are no departures at these coordinates, so the board says so and offers Retry.
        ZenlaNexFragment empty = (ZenlaNexFragment) ZenlaNexFragment.newInstanceTod("Old Depot", 53.47, -2.26, false);
        Screens.show(empty);
        await(() -> texts(empty.requireView()).contains("No departures"));
        String shown = texts(empty.requireView());
        assertTrue(shown, shown.startsWith("Old Depot\n") && shown.contains("No departures from this stop at this time\nRetry\n"));

        // Coordinates with no known stop make the load fail.
        ZenlaNexFragment unknown = (ZenlaNexFragment) ZenlaNexFragment.newInstanceTod("Nowhere", 10, 10, false);
        Screens.show(unknown);
        View view = unknown.requireView();
        await(() -> texts(view).contains("Something went wrong"));
        view.findViewById(R.id.real_time_retry).performClick();
        // Right after Retry, the spinner shows and the error is gone; the new load then fails
        // again.
        assertEquals(View.VISIBLE, view.findViewById(R.id.real_time_progress).getVisibility());
        assertFalse(texts(view).contains("Something went wrong"));
        await(() -> texts(view).contains("Something went wrong"));

        ZenlaNexFragment left = millStreet();
        FragmentManager tab = Screens.journey(Screens.launch()).getChildFragmentManager();
        // commitNow runs each transaction at once, so the view can be kept, and the board is
        // removed before Screens.settle lets queued work run.
        tab.beginTransaction().add(R.id.container_content, left).commitNow();
        View leftView = left.requireView();
        tab.beginTransaction().remove(left).commitNow();
        Screens.settle();
        // After queued work has run, the removed view's title is still empty: nothing is written
        // into it once it has left.
        assertEquals("", ((TextView) leftView.findViewById(R.id.real_time_title)).getText().toString());
    }

    @Test
    public void theTimePickerReloadsTheDeparturesForThatTime() {
        countdownOff();
        ZenlaNexFragment screen = millStreet();
        Screens.show(screen);
        View view = screen.requireView();
        await(() -> texts(view).contains("Hill Top"));
        // "Now" is the board's time label; tapping it opens a TimePickerDialog.
        tap(view, "Now");
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The positive button applies 22:00 and starts a new load from that time.
        picker.updateTime(22, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Before 22:12 the first load's departures hold the same row: wait for the new load to end.
        await(() -> view.findViewById(R.id.real_time_progress).getVisibility() != View.VISIBLE
                && texts(view).contains("Market Cross  22:12"));
        String shown = texts(view);
        // The label shows the chosen time, rows start from it, and no 21:xx row remains from the
        // earlier list.
        assertTrue(shown, shown.contains("22:00\n"));
        assertTrue(shown, shown.contains("7  Market Cross  22:12\n12  Hill Top  22:20\n"));
        assertFalse(shown, shown.contains("21:"));
    }

    @Test
    public void theFavouriteMenuTogglesTheStopAndTheSheetUndoesItsRemoval() {
        ZenlaNexFragment screen = millStreet();
        Screens.show(screen);
        await(() -> texts(screen.requireView()).contains("Hill Top"));
        // Read from storage, apart from the UI, to confirm that each change reached it.
        PreferencesManager favourites = App.getInstance().getAppComponent().preferencesManager();
        // The favourite action sits in the activity's toolbar, so it is found from the window. Its
        // content description follows the favourite state.
        View bar = screen.requireActivity().getWindow().getDecorView();

        assertEquals("Add to favourites", bar.findViewById(R.id.action_favourite).getContentDescription());
        bar.findViewById(R.id.action_favourite).performClick();
        // The change is applied asynchronously, so the test waits for the description to flip.
        await(() -> "Remove from favourites".equals(bar.findViewById(R.id.action_favourite).getContentDescription()));
        assertTrue(favourites.isFavourite("Mill Street"));
        assertEquals("Remove from favourites", bar.findViewById(R.id.action_favourite).getContentDescription());
        // Adding shows a confirmation sheet: a DialogFragment tagged favourite_added in the
        // board's child fragment manager.
        View sheet = ((DialogFragment) screen.getChildFragmentManager().findFragmentByTag("favourite_added")).requireView();
        assertEquals("Stop added to your favourites\nRemove from favourites\n", texts(sheet));

        // Removing from the sheet updates storage and the toolbar with no wait; Undo then adds the
        // stop back.
        tap(sheet, "Remove from favourites");
        assertFalse(favourites.isFavourite("Mill Street"));
        assertEquals("Add to favourites", bar.findViewById(R.id.action_favourite).getContentDescription());
        tap(sheet, "Undo");
        assertTrue(favourites.isFavourite("Mill Street"));
        assertEquals("Remove from favourites", bar.findViewById(R.id.action_favourite).getContentDescription());
        // The stop added back is first in the list and carries the code 1800SB001 rather than its
        // name.
        assertTrue(favourites.getFavourites().get(0).getCode().equals("1800SB001"));
    }

    @Test
    public void aDepartureOpensItsRouteAndTheStopItsDetails() {
        // A position is set before the board is shown; Stop details later plans from Current
        // location to this stop.
        Screens.at(53.4900, -2.2600);
        ZenlaNexFragment screen = Screens.show(millStreet());
        // Tapping a row opens BusPelvoNorFragment in the journey tab, tagged with its class name,
        // showing that line's route.
        tap(screen.requireView(), "12  Hill Top");
        View route = Screens.journey(screen.requireActivity()).getChildFragmentManager()
                .findFragmentByTag(BusPelvoNorFragment.class.getName()).requireView();
        await(() -> texts(route).contains("Hill Top"));
        assertTrue(texts(route), texts(route).startsWith("Line 12 to Hill Top\n"));

        // Back leaves the route and returns to the board.
        Screens.back(screen.requireActivity());
        tap(screen.requireView(), "Stop details");
        View options = Screens.top(screen.requireActivity()).requireView();
        // Stop details opens journey options from Current location to Mill Street, with three
        // departure-to-arrival time ranges.
        await(() -> texts(options).matches("Journey\nCurrent location\nMill Street\n(\\d\\d:\\d\\d to \\d\\d:\\d\\d\n){3}"));
        // Repeated after the wait so that a failure prints the shown text.
        assertTrue(texts(options), texts(options).matches("Journey\nCurrent location\nMill Street\n(\\d\\d:\\d\\d to \\d\\d:\\d\\d\n){3}"));
    }

    @Test
    public void withAnArrivalStopOnlyItsLineShowsAndTheRouteGoesToTheArrivalStop() {
        // The arguments are the stop, the line, the stop's coordinates, the arrival stop and its
        // coordinates, and the line again.
        ZenlaNexFragment screen = Screens.show((ZenlaNexFragment) ZenlaNexFragment.newInstanceWithArrival(
                "Mill Street", "12", 53.4810, -2.2430, "Hill Top", 53.4930, -2.2200, "12"));
        await(() -> texts(screen.requireView()).contains("Hill Top  "));
        String shown = texts(screen.requireView());
        assertTrue(shown, shown.startsWith("12 from Mill Street\nShowing this line only\n"));
        assertFalse(shown, shown.contains("Market Cross"));
        tap(screen.requireView(), "12  Hill Top");
        // The route opened from this board is the top fragment. It runs to the arrival stop,
        // listing each stop with its time.
        View route = Screens.top(screen.requireActivity()).requireView();
        await(() -> texts(route).endsWith("Hill Top\n"));
        assertTrue(texts(route), texts(route).matches("Line 12 to Hill Top\n(\\d\\d:\\d\\d  .*\n)+\\d\\d:\\d\\d  Hill Top\n"));
    }

    @Test
    public void theTimedFormsLoadFromTheirTimeAndOpenTheStopAtIt() {
        countdownOff();
        // Today at 22:00; seconds and milliseconds keep their current values.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 22);
        at.set(Calendar.MINUTE, 0);
        Screens.at(53.4900, -2.2600);
        // The timed form loads departures from 22:00 rather than now, and its label shows that
        // time.
        ZenlaNexFragment stop = Screens.show((ZenlaNexFragment) ZenlaNexFragment.newInstanceWithTime("Mill Street", 53.4810, -2.2430, at));
        await(() -> texts(stop.requireView()).contains("Market Cross  22:12"));
        assertTrue(texts(stop.requireView()).contains("22:00\n"));
        tap(stop.requireView(), "Stop details");
        View options = Screens.top(stop.requireActivity()).requireView();
        // Stop details also plans from the board's time, so the first option leaves at 22:19.
        await(() -> texts(options).contains("Mill Street\n22:19 to "));
        assertTrue(texts(options), texts(options).startsWith("Journey\nCurrent location\nMill Street\n22:19 to "));

        View line = Screens.show((ZenlaNexFragment) ZenlaNexFragment.newInstanceWithArrivalAndTime(
                "Mill Street", "12", 53.4810, -2.2430, "Hill Top", 53.4930, -2.2200, "12", at)).requireView();
        await(() -> texts(line).contains("Hill Top  22:20"));
        assertTrue(texts(line), texts(line).startsWith("12 from Mill Street\nShowing this line only\n22:00\n"));
        assertFalse(texts(line).contains("Market Cross"));
    }
}
