/*
 * Opens one bus service's route from the main activity in Robolectric, checks that its stops are
 * listed in order with their times, then taps a stop and checks that the departures fragment opens
 * with that stop's name.
 */
package dalrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Screens.await;
import static testsupport.Screens.tap;
import static testsupport.Screens.texts;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.selridex.main.MainActivity;

import operator.OperatorGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;
import zenlanex.ZenlaNexFragment;

@RunWith(RobolectricTestRunner.class)
public class BusPelvoNorFragmentTest {

    @Test
    public void showsTheServicesStopsWithItsRouteAndATappedStopOpensItsDepartures() {
        MainActivity activity = Screens.launch();
        activity.openServiceRoute("1800SB002", "12", "outbound", "OPA", OperatorGroup.fromValue("north"), null);
        // Idling the main looper runs the pending fragment transaction, so the top fragment has a
        // view to read.
        shadowOf(Looper.getMainLooper()).idle();
        View view = Screens.top(activity).requireView();
        // The stops load after the fragment opens, so the test waits for the last stop's line.
        await(() -> texts(view).contains("Hill Top\n"));
        // The heading is followed by one line per stop, each a two-digit hour and minute, two
        // spaces and the stop name; on failure the message prints the texts found.
        assertTrue(texts(view), texts(view).matches("Line 12 to Hill Top\n\\d\\d:\\d\\d  Canal Basin\n\\d\\d:\\d\\d  Market Cross\n\\d\\d:\\d\\d  Hill Top\n"));
        // After splitting, index 0 is the heading and index 2 is the second stop's line, so this
        // taps Market Cross.
        tap(view, texts(view).split("\n")[2]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.top(activity) instanceof ZenlaNexFragment);
        // The departures fragment gets the tapped stop's name in its bus_name argument.
        assertEquals("Market Cross", Screens.top(activity).requireArguments().getString("bus_name"));
    }
}
