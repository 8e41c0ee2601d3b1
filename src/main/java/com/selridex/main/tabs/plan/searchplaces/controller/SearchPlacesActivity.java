package com.selridex.main.tabs.plan.searchplaces.controller;

import android.app.Activity;

/** The search screen the dashboard opens for a result. */
public class SearchPlacesActivity extends Activity {
}
