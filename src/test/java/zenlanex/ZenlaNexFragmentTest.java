package zenlanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Screens.await;
import static testsupport.Screens.tap;
import static testsupport.Screens.texts;

import android.app.TimePickerDialog;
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

import java.util.List;

import journey.JourneyFragmentInjector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class ZenlaNexFragmentTest {

    private static ZenlaNexFragment marketSquare() {
        return (ZenlaNexFragment) ZenlaNexFragment.newInstanceTod("Market Square", 53.4808, -2.2426, false);
    }

    @Test
    public void aFavouriteStopShowsItsDeparturesWithLiveOnesCountingDown() {
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit().putString("favourite_locations",
                "[{\"id\":\"Market Square\",\"type\":\"favourite_type_bus\",\"lat\":53.4808,\"lng\":-2.2426}]").commit();
        MainActivity app = Screens.launch();
        tap(app.getWindow().getDecorView(), "Market Square");
        ZenlaNexFragment screen = (ZenlaNexFragment) Screens.journey(app).getChildFragmentManager()
                .findFragmentByTag(ZenlaNexFragment.class.getName());
        View view = screen.requireView();
        await(() -> texts(view).contains("Hill Top"));
        String shown = texts(view);
        assertTrue(shown, shown.startsWith("Market Square\n"));
        assertTrue(shown, shown.matches("(?s).*12  Hill Top  \\d+ min.*"));
    }

    @Test
    public void withCountdownOffLiveDeparturesShowTheirExpectedTime() {
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit()
                .putBoolean("bus_live_time_countdown", false).commit();
        View view = Screens.show(marketSquare()).requireView();
        await(() -> texts(view).contains("Hill Top"));
        assertTrue(texts(view), texts(view).matches("(?s).*\n12  Hill Top  \\d\\d:\\d\\d\n.*"));
        assertFalse(texts(view), texts(view).contains(" min"));
    }

    @Test
    public void noDeparturesFailureRetryAndLeaving() {
        ZenlaNexFragment empty = (ZenlaNexFragment) ZenlaNexFragment.newInstanceTod("Old Depot", 53.47, -2.26, false);
        Screens.show(empty);
        await(() -> texts(empty.requireView()).contains("No departures"));
        String shown = texts(empty.requireView());
        assertTrue(shown, shown.startsWith("Old Depot\n") && shown.contains("No departures from this stop at this time\nRetry\n"));

        ZenlaNexFragment unknown = (ZenlaNexFragment) ZenlaNexFragment.newInstanceTod("Nowhere", 10, 10, false);
        Screens.show(unknown);
        View view = unknown.requireView();
        await(() -> texts(view).contains("Something went wrong"));
        view.findViewById(R.id.real_time_retry).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.real_time_progress).getVisibility());
        assertFalse(texts(view).contains("Something went wrong"));
        await(() -> texts(view).contains("Something went wrong"));

        ZenlaNexFragment left = marketSquare();
        FragmentManager tab = Screens.journey(Screens.launch()).getChildFragmentManager();
        tab.beginTransaction().add(R.id.container_content, left).commitNow();
        View leftView = left.requireView();
        tab.beginTransaction().remove(left).commitNow();
        Screens.settle();
        assertEquals("", ((TextView) leftView.findViewById(R.id.real_time_title)).getText().toString());
    }

    @Test
    public void theTimePickerReloadsTheDeparturesForThatTime() {
        ZenlaNexFragment screen = marketSquare();
        Screens.show(screen);
        View view = screen.requireView();
        await(() -> texts(view).contains("Hill Top"));
        tap(view, "Now");
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(22, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> texts(view).contains("Park Gates  22:12"));
        String shown = texts(view);
        assertTrue(shown, shown.contains("22:00\n"));
        assertTrue(shown, shown.contains("7  Park Gates  22:12\n12  Hill Top  22:20\n"));
        assertFalse(shown, shown.contains("21:"));
    }

    @Test
    public void theFavouriteMenuTogglesTheStopAndTheSheetUndoesItsRemoval() {
        ZenlaNexFragment screen = marketSquare();
        Screens.show(screen);
        await(() -> texts(screen.requireView()).contains("Hill Top"));
        PreferencesManager favourites = App.getInstance().getAppComponent().preferencesManager();
        View bar = screen.requireActivity().getWindow().getDecorView();

        assertEquals("Add to favourites", bar.findViewById(R.id.action_favourite).getContentDescription());
        bar.findViewById(R.id.action_favourite).performClick();
        await(() -> "Remove from favourites".equals(bar.findViewById(R.id.action_favourite).getContentDescription()));
        assertTrue(favourites.isFavourite("Market Square"));
        assertEquals("Remove from favourites", bar.findViewById(R.id.action_favourite).getContentDescription());
        View sheet = ((DialogFragment) screen.getChildFragmentManager().findFragmentByTag("favourite_added")).requireView();
        assertEquals("Stop added to your favourites\nRemove from favourites\n", texts(sheet));

        tap(sheet, "Remove from favourites");
        assertFalse(favourites.isFavourite("Market Square"));
        tap(sheet, "Undo");
        assertTrue(favourites.isFavourite("Market Square"));
        assertTrue(favourites.getFavourites().get(0).getCode().equals("BS1001"));
    }

    @Test
    public void aDepartureOpensItsRouteAndTheStopItsDetails() {
        ZenlaNexFragment screen = Screens.show(marketSquare());
        List<String> hub = Screens.recordHub(screen);
        tap(screen.requireView(), "Stop details");
        assertEquals("[openStop [Market Square, 53.4808, -2.2426, false]]", hub.toString());

        JourneyFragmentInjector.setDelegate(Screens.journey(screen.requireActivity()), (MainActivity) screen.requireActivity());
        tap(screen.requireView(), "12  Hill Top");
        View route = Screens.journey(screen.requireActivity()).getChildFragmentManager()
                .findFragmentByTag(BusPelvoNorFragment.class.getName()).requireView();
        await(() -> texts(route).contains("Hill Top"));
        assertTrue(texts(route), texts(route).startsWith("Line 12 to Hill Top\n"));
    }

    @Test
    public void withAnArrivalStopOnlyItsLineShowsAndTheRouteGoesToTheArrivalStop() {
        ZenlaNexFragment screen = Screens.show((ZenlaNexFragment) ZenlaNexFragment.newInstanceWithArrival(
                "Market Square", "12", 53.4808, -2.2426, "Hill Top", 53.4930, -2.2200, "12"));
        List<String> hub = Screens.recordHub(screen);
        await(() -> texts(screen.requireView()).contains("Hill Top  "));
        String shown = texts(screen.requireView());
        assertTrue(shown, shown.startsWith("12 from Market Square\nShowing this line only\n"));
        assertFalse(shown, shown.contains("Park Gates"));
        tap(screen.requireView(), "12  Hill Top");
        assertTrue(hub.toString(), hub.get(0).matches("openServiceRoute \\[BS1001, 12, outbound, OPA, .*, BS1004]"));
    }
}
