package com.selridex.reorder.controller;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/** The screen that reorders the dashboard's saved places. */
public class ReorderSavedPlacesActivity extends Activity {

    @SuppressWarnings("deprecation")
    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), ReorderSavedPlacesActivity.class), requestCode);
    }
}
