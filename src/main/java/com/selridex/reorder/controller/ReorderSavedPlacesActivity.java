/*
 * Reorders the saved places kept in secure storage: it loads them from there, shows each by its
 * label, and writes the new order back when Done is pressed.
 */
package com.selridex.reorder.controller;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selridex.app.App;
import com.selridex.app.persistence.SavedPlace;

import java.util.List;

/** The screen that reorders the dashboard's saved places. */
public class ReorderSavedPlacesActivity extends ReorderActivity<SavedPlace> {

    @SuppressWarnings("deprecation")
    public static void startForResult(Fragment fragment, int requestCode) {
        // The fragment's onActivityResult gets this request code, with RESULT_OK only after Done.
        fragment.startActivityForResult(new Intent(fragment.requireContext(), ReorderSavedPlacesActivity.class), requestCode);
    }

    @Override
    protected List<SavedPlace> load() {
        return App.getInstance().getAppComponent().secureStorageManager().getSavedPlaceList();
    }

    @Override
    protected String title(SavedPlace item) {
        return item.getLabel();
    }

    @Override
    protected void save(List<SavedPlace> items) {
        App.getInstance().getAppComponent().secureStorageManager().setSavedPlaceList(items);
    }
}
