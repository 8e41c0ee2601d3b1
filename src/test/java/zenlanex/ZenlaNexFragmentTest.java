package zenlanex;

import static org.junit.Assert.assertTrue;
import static testsupport.Screens.await;
import static testsupport.Screens.texts;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class ZenlaNexFragmentTest {

    @Test
    public void showsTheStopsDeparturesWithLiveOnesCountingDown() {
        ZenlaNexFragment screen = (ZenlaNexFragment) ZenlaNexFragment.newInstanceTod("Market Square", 53.4808, -2.2426, false);
        Screens.host(screen);
        View view = screen.requireView();
        await(() -> texts(view).contains("Hill Top"));
        String shown = texts(view);
        assertTrue(shown, shown.startsWith("Market Square\n"));
        assertTrue(shown, shown.matches("(?s).*12  Hill Top  \\d+ min.*"));
    }
}
