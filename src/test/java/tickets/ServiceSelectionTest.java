package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.firsttranspennineexpress.R;
import com.selridex.deeplink.DeepLinkHandlerActivity;
import com.selridex.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.Screens;

/** The selridex://services link reaches the hub, whose journey tab's searchServices shows the outward trains' service selection. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSelectionTest {

    /**
     * Returns the controller rather than the activity, so a caller can drive its lifecycle
     * further, as the recreate test does.
     */
    private static ActivityController<MainActivity> open() throws Exception {
        // Started before any activity is set up, so the requests sent during setup have an answer.
        backend.Backend.start();
        // The link carries the station codes, their display names and the operator as query
        // parameters. setup() takes the handler through create, start and resume so it can forward
        // the link.
        DeepLinkHandlerActivity link = Robolectric.buildActivity(DeepLinkHandlerActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("selridex://services?from=MLS&to=HBR&fromName=Millbrook%20Central&toName=Harbourton&operator=rail"))).setup().get();
        // Robolectric does not launch started activities itself. getNextStartedActivity() returns
        // the intent the handler sent, and MainActivity is built from that intent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, shadowOf(link).getNextStartedActivity()).setup();
        // Runs the tasks posted to the main looper, such as fragment transactions, so the service
        // selection is on screen before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void header_flavourText_menu_editJourneyBackToSearchWithFilter() throws Exception {
        MainActivity activity = open().get();
        String shown = Screens.texts(activity.getWindow().getDecorView());
        // The expected date is built like the header's: "EEE d MMM yyyy" with Locale.UK gives "Mon
        // 4 Jan 2027" for 4 January 2027.
        String today = new SimpleDateFormat("EEE d MMM yyyy", Locale.UK).format(new Date());
        // One contiguous string also checks the order: date, passenger count and flavour text,
        // each on its own line.
        assertTrue(shown, shown.contains(today + "\n1 adult\nNot the right train? Edit your journey to search another time or date.\n"));
        assertEquals("Choose your outward train", activity.getTitle().toString());

        // A PopupMenu supplies a real Menu to fill, since the test has no action bar to take one
        // from.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.main_container)).getMenu();
        // Create is called before prepare, in the order the framework calls them, so the
        // visibility set while preparing is what gets checked.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        assertFalse(menu.findItem(R.id.my_account).isVisible());
        assertTrue(menu.findItem(R.id.filter).isVisible());

        // Edit journey returns to the search form, filled from the link's names, with its filter
        // box shown and ticked.
        Screens.tap(activity.getWindow().getDecorView(), "Edit journey");
        assertEquals("Millbrook Central", ((TextView) activity.findViewById(R.id.ts_origin)).getText().toString());
        assertEquals("Harbourton", ((TextView) activity.findViewById(R.id.ts_destination)).getText().toString());
        CheckBox filter = activity.findViewById(R.id.ts_filter);
        assertTrue(filter.isShown() && filter.isChecked());
    }

    /** Rotated, the launcher and its service selection are rebuilt by the system: title, texts and edit journey stay. */
    @Test
    public void recreatedScreen_titleTextAndEditJourney() throws Exception {
        // recreate() destroys and rebuilds the activity as a rotation would. The idle lets the
        // restored fragments finish before the checks.
        MainActivity activity = open().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Choose your outward train", activity.getTitle().toString());
        // The date is left out here; only the texts after it are checked.
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("1 adult\nNot the right train? Edit your journey"));
        Screens.tap(activity.getWindow().getDecorView(), "Edit journey");
        assertEquals("Millbrook Central", ((TextView) activity.findViewById(R.id.ts_origin)).getText().toString());
        assertTrue(((CheckBox) activity.findViewById(R.id.ts_filter)).isChecked());
    }
}
