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

import com.firsttranspennineexpress.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class ZenlaNexFragmentTest {

    private static ZenlaNexFragment marketSquare() {
        return (ZenlaNexFragment) ZenlaNexFragment.newInstanceTod("Market Square", 53.4808, -2.2426, false);
    }

    @Test
    public void showsTheStopsDeparturesWithLiveOnesCountingDown() {
        ZenlaNexFragment screen = marketSquare();
        Screens.host(screen);
        View view = screen.requireView();
        await(() -> texts(view).contains("Hill Top"));
        String shown = texts(view);
        assertTrue(shown, shown.startsWith("Market Square\n"));
        assertTrue(shown, shown.matches("(?s).*12  Hill Top  \\d+ min.*"));
    }

    @Test
    public void noDeparturesFailureRetryAndLeaving() {
        ZenlaNexFragment empty = (ZenlaNexFragment) ZenlaNexFragment.newInstanceTod("Old Depot", 53.47, -2.26, false);
        Screens.host(empty);
        await(() -> texts(empty.requireView()).contains("No departures"));
        String shown = texts(empty.requireView());
        assertTrue(shown, shown.startsWith("Old Depot\n") && shown.contains("No departures from this stop at this time\nRetry\n"));

        ZenlaNexFragment unknown = (ZenlaNexFragment) ZenlaNexFragment.newInstanceTod("Nowhere", 10, 10, false);
        Screens.host(unknown);
        View view = unknown.requireView();
        await(() -> texts(view).contains("Something went wrong"));
        tap(view, "Retry");
        assertEquals(View.VISIBLE, view.findViewById(R.id.real_time_progress).getVisibility());
        assertFalse(texts(view).contains("Something went wrong"));
        await(() -> texts(view).contains("Something went wrong"));

        ZenlaNexFragment left = marketSquare();
        Screens.Host host = Screens.host(left);
        View leftView = left.requireView();
        host.getChildFragmentManager().beginTransaction().remove(left).commitNow();
        Screens.settle();
        assertEquals("", ((TextView) leftView.findViewById(R.id.real_time_title)).getText().toString());
    }

    @Test
    public void theTimePickerReloadsTheDeparturesForThatTime() {
        ZenlaNexFragment screen = marketSquare();
        Screens.host(screen);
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
}
