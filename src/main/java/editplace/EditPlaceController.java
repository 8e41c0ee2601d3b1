package editplace;

import com.selridex.app.persistence.SavedPlaceCategory;

/** Receives the saved place editor's changes. */
public interface EditPlaceController {
    void updateLabel(String label);

    void updateCategory(SavedPlaceCategory category);

    void onDoneClicked();
}
