/*
 * Runs a place search as the user types. Every text change cancels the request in flight and
 * clears the rows; for non-empty text it queries the network manager on an IO thread and adds one
 * tappable row per place on the main thread. Subclasses change the screen through layoutId and the
 * answer through onPlaceChosen. The CompositeDisposable is the state shared by the watcher, the
 * request and onDestroy.
 */
package com.selridex.main.tabs.plan.searchlocations.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.search.LocationSearchResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;

/**
 * The location search the dashboard opens for a result (SearchLauncher's "extra_key" and
 * "search_text"): each typed text asks the backend for places; the picked one is the answer, under
 * the extra key the screen was given.
 */
public class SearchLocationsActivity extends AppCompatActivity {

    /**
     * Holds the one request in flight; clear() cancels it and stays reusable, while dispose() in
     * onDestroy also cancels anything added later.
     */
    private final CompositeDisposable search = new CompositeDisposable();
    private LinearLayout results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asking layoutId here lets a subclass supply its own layout before the views below are
        // looked up.
        setContentView(layoutId());
        results = findViewById(R.id.search_results);
        EditText input = findViewById(R.id.search_input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                search(text.toString().trim());
            }
        });
        // Runs after the watcher is attached, so a given search_text starts a search at once;
        // without the extra the box stays empty and no request is made.
        input.setText(getIntent().getStringExtra("search_text"));
    }

    /** The screen's layout: it holds search_input and search_results. */
    protected int layoutId() {
        return R.layout.search_locations;
    }

    /** A newer text drops the answer to the older one. */
    private void search(String text) {
        // Clearing first means a slow answer for older text can never add rows after newer text
        // has been typed.
        search.clear();
        results.removeAllViews();
        // Text that is empty after trimming, such as "  ", leaves an empty list and sends nothing.
        if (text.isEmpty()) {
            return;
        }
        search.add(App.getInstance().getAppComponent().networkManager()
                .searchPlaces(text, null, null, getIntent().getStringExtra("extra_key"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An unsuccessful response adds no rows and logs nothing; only thrown errors
                    // reach the logger.
                    if (response.isSuccessful()) {
                        for (LocationSearchResult.Place place : response.body().getData()) {
                            TextView row = new TextView(this);
                            row.setPadding(0, 16, 0, 16);
                            row.setText(place.name);
                            // Each row's listener captures its own place, so a tap answers with
                            // that row's result.
                            row.setOnClickListener(v -> onPlaceChosen(place));
                            results.addView(row);
                        }
                    }
                }, error -> Logger.tag("SearchLocations").log("search: " + error)));
    }

    /**
     * Default answer: a location built from the place's name and id, stored under the key the
     * caller passed as extra_key.
     */
    protected void onPlaceChosen(LocationSearchResult.Place place) {
        setResult(RESULT_OK, new Intent().putExtra(getIntent().getStringExtra("extra_key"),
                new FirstGroupLocation(place.name, place.id)));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super drops any pending answer so no rows are added to a destroyed
        // screen.
        search.dispose();
        super.onDestroy();
    }
}
