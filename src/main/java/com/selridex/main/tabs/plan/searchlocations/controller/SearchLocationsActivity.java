package com.selridex.main.tabs.plan.searchlocations.controller;

import android.app.Activity;

/** The search screen the dashboard opens for a result. */
public class SearchLocationsActivity extends Activity {
}
