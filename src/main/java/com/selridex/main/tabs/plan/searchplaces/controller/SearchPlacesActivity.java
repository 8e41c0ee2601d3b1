package com.selridex.main.tabs.plan.searchplaces.controller;

import android.content.Intent;

import com.selridex.app.model.search.LocationSearchResult;
import com.selridex.app.model.search.PlaceDetailsLocation;
import com.selridex.main.tabs.plan.searchlocations.controller.SearchLocationsActivity;

/** The place search for the dashboard's map: answers with the place's name and position. */
public class SearchPlacesActivity extends SearchLocationsActivity {

    @Override
    protected void onPlaceChosen(LocationSearchResult.Place place) {
        setResult(RESULT_OK, new Intent().putExtra("search_text", place.name)
                .putExtra("place_location", new PlaceDetailsLocation(place.lat, place.lng)));
        finish();
    }
}
