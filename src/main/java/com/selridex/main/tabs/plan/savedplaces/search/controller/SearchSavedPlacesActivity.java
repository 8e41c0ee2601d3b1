package com.selridex.main.tabs.plan.savedplaces.search.controller;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selridex.app.persistence.SavedPlace;

/** The saved place search and editor screen. */
public class SearchSavedPlacesActivity extends Activity {

    @SuppressWarnings("deprecation")
    public static void startEdit(Fragment fragment, int requestCode, SavedPlace savedPlace) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), SearchSavedPlacesActivity.class)
                .putExtra("saved_place_label", savedPlace.getLabel()), requestCode);
    }

    @SuppressWarnings("deprecation")
    public static void startSearch(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), SearchSavedPlacesActivity.class), requestCode);
    }
}
