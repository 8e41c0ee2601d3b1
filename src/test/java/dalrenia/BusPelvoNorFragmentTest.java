package dalrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Screens.await;
import static testsupport.Screens.tap;
import static testsupport.Screens.texts;

import android.view.View;

import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusDalreNiaData;

import java.util.ArrayList;
import java.util.List;

import operator.OperatorGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class BusPelvoNorFragmentTest {

    @Test
    public void showsTheServicesStopsWithItsRouteAndReportsATappedStop() {
        BusPelvoNorFragment screen = BusPelvoNorFragment.newInstance(
                new BusDalreNiaData("1800SB002", "12", "outbound", "OPA", null), OperatorGroup.fromValue("north"), null);
        List<String> picked = new ArrayList<>();
        screen.setListener((stop, position) -> picked.add(stop + " " + position.latitude + "," + position.longitude));
        View view = Screens.show(screen).requireView();
        await(() -> texts(view).contains("Hill Top\n"));
        assertTrue(texts(view), texts(view).matches("Line 12 to Hill Top\n\\d\\d:\\d\\d  Canal Basin\n\\d\\d:\\d\\d  Market Cross\n\\d\\d:\\d\\d  Hill Top\n"));
        tap(view, texts(view).split("\n")[2]);
        assertEquals("[Market Cross 53.485,-2.25]", picked.toString());
    }
}
