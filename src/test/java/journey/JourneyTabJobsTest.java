package journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.firsttranspennineexpress.R;

import org.junit.Test;

/** The journey tab's jobs, each from the app's start. */
public class JourneyTabJobsTest extends JourneyTabSteps {

    @Test
    public void mapFollowsMyLocationAndShowsNearbyStations() throws Exception {
        grant(true);
        launch();
        moveTo(53.4808, -2.2426);
        waitFor(() -> shown("Millbrook Central") != null);
        assertEquals("Current location", text(dashboard(), R.id.start_location));
        assertNotNull(shown("Map centre 53.4808, -2.2426"));
        assertNotNull(shown("Canalside"));
        assertNull(shown("Harbourton"));
    }
}
