/*
 * Fills the saved place editor's presenter field; the activity calls inject before it uses the
 * presenter.
 */
package com.selridex.main.tabs.plan.savedplaces.search.controller;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.savedplaces.ui.SavedPlaceCategoryAdapter;
import app.savedplaces.ui.SavedPlacesPresenterFactory;

/** The saved place editor's sub-component: builds its presenter through SavedPlacesPresenterFactory. */
public final class SavedPlacesComponent {

    public void inject(SearchSavedPlacesActivity activity) {
        // The first two suppliers both return the activity itself; the third makes a new
        // horizontal, non-reversed layout manager each time it is asked.
        activity.presenter = SavedPlacesPresenterFactory.create(() -> activity, () -> activity,
                () -> new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false),
                SavedPlaceCategoryAdapter::new).get();
    }
}
