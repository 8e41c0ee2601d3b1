/*
 * Robolectric tests for the train service screen. Each test shows a RailPelvoNorFragment, either
 * through Screens.show or through the main activity's service search, then polls its texts. The
 * service id chooses the backend's answer. T100 loads calling points with seat levels, T999 fails
 * to load, and T102 is the other train offered at 09:15.
 */
package app.pelvonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Screens.await;
import static testsupport.Screens.tap;
import static testsupport.Screens.texts;

import android.view.View;

import analyticsbackend.AnalyticsBackend;

import com.firsttranspennineexpress.R;

import com.selridex.main.MainActivity;
import com.selridex.main.tabs.plan.realtime.rail.net.models.TrainService;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class RailPelvoNorFragmentTest {

    /**
     * Builds the fragment for the given id, which is passed twice, with fixed stations, an empty
     * map and one other train at 09:15.
     */
    private static RailPelvoNorFragment service(String id) {
        return Screens.show(RailPelvoNorFragment.newInstance(id, "Northgate", "CST", "Coast Street", id, false, new HashMap<>(),
                Collections.singletonList(new TrainService("T102", "09:15"))));
    }

    @Test
    public void aServiceShowsItsCallingPointsWithCapacity() {
        MainActivity activity = Screens.launch();
        activity.searchService("NTH", "Northgate", "CST", "Coast Street", null, "T100");
        await(() -> Screens.journey(activity).getChildFragmentManager().findFragmentByTag(RailPelvoNorFragment.class.getName()) != null);
        View view = Screens.journey(activity).getChildFragmentManager().findFragmentByTag(RailPelvoNorFragment.class.getName()).requireView();
        await(() -> texts(view).contains("Few seats"));
        assertTrue(texts(view), texts(view).contains("Northgate → Coast Street\n"));
        // Each stop appears as its time line, then its name, a number in brackets and a seat level
        // when one is given. Coast Street has no seat level.
        assertTrue(texts(view), texts(view).contains("08:15\nNorthgate  (2)  Many seats\n08:37\nMidvale  (1)  Few seats\n08:56\nCoast Street  (3)\n"));
    }

    @Test
    public void aLoadErrorShowsOnlyWhenNothingIsShownAndRetryAndRefreshReload() {
        View failing = service("T999").requireView();
        await(() -> texts(failing).contains("could not be loaded"));
        failing.findViewById(R.id.calling_points_retry).performClick();
        // Right after Retry the error text is gone, so retry clears it before loading. The same
        // error text returns once the load fails again.
        assertFalse(texts(failing), texts(failing).contains("could not be loaded"));
        await(() -> texts(failing).contains("Calling points could not be loaded\nRetry\n"));

        RailPelvoNorFragment shown = service("T100");
        await(() -> texts(shown.requireView()).contains("Midvale"));
        // A load error that arrives while calling points are shown must not replace them with the
        // error text.
        shown.onLoadError();
        assertFalse(texts(shown.requireView()).contains("could not be loaded"));
        shown.requireView().findViewById(R.id.calling_points_refresh).performClick();
        // Refresh shows the progress indicator at once, before any new data arrives.
        assertEquals(View.VISIBLE, shown.requireView().findViewById(R.id.calling_points_progress).getVisibility());
        await(() -> texts(shown.requireView()).contains("Midvale"));
    }

    @Test
    public void changingTrainLoadsThatTrain() {
        RailPelvoNorFragment screen = service("T100");
        await(() -> texts(screen.requireView()).contains("Few seats"));
        tap(screen.requireView(), "09:15");
        await(() -> texts(screen.requireView()).contains("09:38\nMidvale  (1)\n"));
        // The 09:15 train's stops carry no seat levels, so no shown text contains the word seats.
        assertFalse(texts(screen.requireView()).contains("seats"));
    }

    @Test
    public void theDisruptionBannerShowsTheDisruptions() {
        RailPelvoNorFragment screen = service("T100");
        tap(screen.requireView(), "Engineering works between Midvale and Coast Street");
        // Tapping the banner opens a new top screen that lists both disruptions under a
        // Disruptions heading.
        assertEquals("Disruptions\n\n\n\nEngineering works between Midvale and Coast Street\nLift out of use at Northgate\n",
                texts(Screens.top(screen.requireActivity()).requireView()));
    }

    @Test
    public void aNewDestinationOrTimeShowsTheRouteOptionsFromThatStationAndTime() {
        RailPelvoNorFragment screen = service("T100");
        // Tapping a stop name opens route options from that stop, MID, to Coast Street, listing
        // departures from 08:37. Tapping a time instead gives the destination as its code, CST.
        tap(screen.requireView(), "Midvale");
        View options = Screens.top(screen.requireActivity()).requireView();
        await(() -> texts(options).contains(" to "));
        assertEquals("Journey\nMID\nCoast Street\n08:37 to 08:56\n08:41 to 09:00\n09:11 to 09:30\n", texts(options));

        // Returns to the service screen before tapping the time.
        Screens.back(screen.requireActivity());
        tap(screen.requireView(), "08:37");
        View later = Screens.top(screen.requireActivity()).requireView();
        await(() -> texts(later).contains(" to "));
        assertEquals("Journey\nMID\nCST\n08:37 to 08:56\n08:41 to 09:00\n09:11 to 09:30\n", texts(later));
    }

    @Test
    public void theScreenViewAndRefreshTapsAreTracked() {
        // This class has no setup method, so the records are cleared here. The list must then hold
        // exactly the screen view and the refresh event.
        AnalyticsBackend.SENT.clear();
        RailPelvoNorFragment screen = service("T100");
        await(() -> texts(screen.requireView()).contains("Midvale"));
        tap(screen.requireView(), "Refresh");
        assertEquals("[screen train_information, event Mistral Train Information/Refresh Mistral data button tapped/"
                + "Refresh Mistral data button tapped from the Train Information Screen]", AnalyticsBackend.SENT.toString());
    }
}
