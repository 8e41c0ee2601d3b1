package com.selridex.reorder.controller;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/** The screen that reorders the dashboard's favourite stops. */
public class ReorderSavedStopsActivity extends Activity {

    @SuppressWarnings("deprecation")
    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), ReorderSavedStopsActivity.class), requestCode);
    }
}
