/*
 * Shows a ChildFragment inside the journey tab of a freshly set-up MainActivity, then checks four
 * things: its status starts at "Ready" and it is not loading, and refresh() sets "Updated". Hiding
 * it and showing it again makes it write its status anew. Clicking its back view removes it from
 * the tab's child fragment manager.
 */
package journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.firsttranspennineexpress.R;
import com.selridex.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import childfragment.ChildFragment;

@RunWith(RobolectricTestRunner.class)
public class ChildScreenTest {

    @Test
    public void childScreenInitialisesPassesOnRefreshAndHidingAndItsActionReachesTheContainer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        JourneyFragment journey = (JourneyFragment) activity.getSupportFragmentManager().findFragmentByTag(JourneyFragment.class.getName());
        ChildFragment child = ChildFragment.newInstance();
        journey.showFragment(child);
        ShadowLooper.idleMainLooper();
        TextView status = activity.findViewById(R.id.child_status);
        assertEquals("Ready", status.getText().toString());
        assertFalse(child.isLoading());
        child.refresh();
        assertEquals("Updated", status.getText().toString());

        journey.getChildFragmentManager().beginTransaction().hide(child).commitNow();
        // The text is blanked while the child is hidden, so "Updated" after showing can only come
        // from the child writing it again.
        status.setText("");
        journey.getChildFragmentManager().beginTransaction().show(child).commitNow();
        assertEquals("Updated", status.getText().toString());

        activity.findViewById(R.id.child_back).performClick();
        // The back click's work is posted to the main looper, which must be drained before the
        // lookup.
        ShadowLooper.idleMainLooper();
        assertNull(journey.getChildFragmentManager().findFragmentByTag(ChildFragment.class.getName()));
    }
}
