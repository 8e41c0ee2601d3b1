/*
 * Robolectric tests for the saved-place editor. Each test starts it as a fragment would: a plain
 * Fragment is added to a MainActivity, startEdit asks for a result, and the intent Robolectric
 * recorded is used to build the editor. Outcomes are read from the SavedPlaceExtrasSingleton
 * builder, which Done fills. The Up test clears that builder first, so a null there shows nothing
 * was written.
 */
package journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.firsttranspennineexpress.R;
import com.selridex.app.persistence.SavedPlace;
import com.selridex.app.persistence.SavedPlaceCategory;
import com.selridex.app.persistence.SavedPlaceExtrasSingleton;
import com.selridex.main.MainActivity;
import com.selridex.main.tabs.plan.savedplaces.search.controller.SearchSavedPlacesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SavedPlaceEditorTest {

    /** Opens the editor the way the dashboard does (startEdit from a fragment, request code 120). */
    private SearchSavedPlacesActivity openEditor(SavedPlace place) {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once; a fragment that is not yet attached cannot
        // start an activity for a result.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        SearchSavedPlacesActivity.startEdit(fragment, 120, place);
        // Robolectric only records the start, so the editor is built by hand from that intent,
        // extras included.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        SearchSavedPlacesActivity editor = Robolectric.buildActivity(SearchSavedPlacesActivity.class, intent).setup().get();
        // Idling lets the category list lay out so row() finds its view holders.
        ShadowLooper.idleMainLooper();
        return editor;
    }

    private static View row(SearchSavedPlacesActivity editor, int position) {
        RecyclerView list = editor.findViewById(R.id.category_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void presetShowsHomeLabelAndEditsAreSavedOnDone() {
        SavedPlace preset = new SavedPlace.Builder().label("Stored").category(SavedPlaceCategory.HOME).preset(true).build();
        SearchSavedPlacesActivity editor = openEditor(preset);
        EditText label = editor.findViewById(R.id.label_input);
        // A preset HOME place shows Home as its label, not its stored label.
        assertEquals("Home", label.getText().toString());
        assertEquals(View.VISIBLE, row(editor, 0).findViewById(R.id.selected_indicator).getVisibility());
        assertEquals(View.GONE, row(editor, 1).findViewById(R.id.selected_indicator).getVisibility());

        // The surrounding spaces are trimmed on save, as the Gym assertion shows.
        label.setText("  Gym ");
        row(editor, 1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, row(editor, 1).findViewById(R.id.selected_indicator).getVisibility());
        // clickMenuItem runs the activity's options item handling, as a toolbar tap would.
        shadowOf(editor).clickMenuItem(R.id.action_done);

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        SavedPlace saved = SavedPlaceExtrasSingleton.INSTANCE.getOnActivityResultBuilder().build();
        assertEquals("Gym", saved.getLabel());
        assertEquals(SavedPlaceCategory.WORK, saved.getCategory());
    }

    @Test
    public void emptyLabelIsKeptAndTheFallbackCategoryIsSaved() {
        // With no category set, row 0 is shown selected and HOME is saved.
        SearchSavedPlacesActivity editor = openEditor(new SavedPlace.Builder().label("").build());
        assertEquals("", ((EditText) editor.findViewById(R.id.label_input)).getText().toString());
        assertEquals(View.VISIBLE, row(editor, 0).findViewById(R.id.selected_indicator).getVisibility());
        shadowOf(editor).clickMenuItem(R.id.action_done);
        SavedPlace saved = SavedPlaceExtrasSingleton.INSTANCE.getOnActivityResultBuilder().build();
        assertEquals("", saved.getLabel());
        assertEquals(SavedPlaceCategory.HOME, saved.getCategory());
    }

    @Test
    public void upLeavesWithoutAResult() {
        // The singleton outlives each test's activities. It is cleared first, or a builder left by
        // another test would defeat the null check.
        SavedPlaceExtrasSingleton.INSTANCE.setOnActivityResultBuilder(null);
        SearchSavedPlacesActivity editor = openEditor(new SavedPlace.Builder().label("Work").build());
        // android.R.id.home is the menu id of the Up arrow.
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertNull(SavedPlaceExtrasSingleton.INSTANCE.getOnActivityResultBuilder());
    }
}
