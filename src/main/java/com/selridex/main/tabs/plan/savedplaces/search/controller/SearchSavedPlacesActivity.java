/*
 * Edits one saved place, new or existing, on top of the inherited location search, with a
 * SavedPlace.Builder as the state every callback shares. The presenter draws the place and reports
 * label, category and Done through the EditPlaceController methods, while a chosen search result
 * becomes the address. Unlike its parent, it does not close when a place is picked; the user stays
 * on the screen until Done.
 */
package com.selridex.main.tabs.plan.savedplaces.search.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.search.LocationSearchResult;
import com.selridex.app.persistence.SavedPlace;
import com.selridex.app.persistence.SavedPlaceCategory;
import com.selridex.app.persistence.SavedPlaceExtrasSingleton;
import com.selridex.main.tabs.plan.searchlocations.controller.SearchLocationsActivity;

import app.savedplaces.ui.SavedPlacesPresenter;
import editplace.EditPlaceController;

/**
 * The saved place editor: shows a place (or a new one) through SavedPlacesPresenter, finds its
 * address with the location search and, on Done, hands the edited place back through
 * SavedPlaceExtrasSingleton with RESULT_OK.
 */
public class SearchSavedPlacesActivity extends SearchLocationsActivity implements EditPlaceController {

    /**
     * Intent key for the place being edited; when it is absent the editor starts from an empty
     * place.
     */
    private static final String EXTRA_SAVED_PLACE = "saved_place";

    /**
     * Package-private so SavedPlacesComponent can set it during inject.
     */
    SavedPlacesPresenter presenter;
    /**
     * Created in onCreate from the intent's place or empty; every later edit (address, label,
     * category) goes into it.
     */
    private SavedPlace.Builder builder;

    /**
     * The fragment receives the answer in its onActivityResult under requestCode, as it does for
     * startSearch.
     */
    public static void startEdit(Fragment fragment, int requestCode, SavedPlace savedPlace) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), SearchSavedPlacesActivity.class)
                .putExtra(EXTRA_SAVED_PLACE, savedPlace), requestCode);
    }

    public static void startSearch(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), SearchSavedPlacesActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, which sets the content view and attaches the search box,
        // and before any presenter call below.
        App.getInstance().getAppComponent().savedPlacesComponent().inject(this);
        // The layout's root view, which exists only because super.onCreate has already set the
        // content view.
        View view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        SavedPlace savedPlace = getIntent().getParcelableExtra(EXTRA_SAVED_PLACE);
        // Copies an existing place into the builder so unchanged fields survive the edit.
        builder = savedPlace == null ? new SavedPlace.Builder() : new SavedPlace.Builder(savedPlace);
        presenter.onViewCreated(view, savedInstanceState);
        presenter.showSavedPlace(builder.build());
        // The address row is filled only for a complete place; a new or incomplete one shows no
        // address until a search result is picked.
        if (savedPlace != null && savedPlace.isComplete()) {
            showAddress(savedPlace.getAddress());
        }
    }

    /**
     * The parent inflates this layout and looks up search_input and search_results in it, so it
     * must contain both.
     */
    @Override
    protected int layoutId() {
        return R.layout.saved_place_edit;
    }

    @Override
    protected void onPlaceChosen(LocationSearchResult.Place place) {
        // Replaces the parent's answer-and-finish: the picked result becomes the address in the
        // builder and on screen, and the editor stays open.
        FirstGroupLocation address = new FirstGroupLocation(place.name, place.id);
        builder.address(address);
        showAddress(address);
    }

    private void showAddress(FirstGroupLocation address) {
        ((TextView) findViewById(R.id.saved_place_address)).setText(address.getTitle());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true keeps the menu shown whatever the presenter adds.
        presenter.onCreateMenu(menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item counts as handled here, including ones the presenter ignores.
        presenter.onMenuItemSelected(item);
        return true;
    }

    @Override
    public void updateLabel(String label) {
        builder.label(label);
    }

    @Override
    public void updateCategory(SavedPlaceCategory category) {
        builder.category(category);
    }

    @Override
    public void onDoneClicked() {
        // The edited place goes into the singleton before finishing, since the result carries no
        // Intent and the caller reads it from there.
        SavedPlaceExtrasSingleton.INSTANCE.setOnActivityResultBuilder(builder);
        setResult(RESULT_OK);
        finish();
    }
}
