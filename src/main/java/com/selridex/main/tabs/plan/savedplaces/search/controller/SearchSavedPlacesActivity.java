package com.selridex.main.tabs.plan.savedplaces.search.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import com.selridex.app.persistence.SavedPlace;
import com.selridex.app.persistence.SavedPlaceCategory;
import com.selridex.app.persistence.SavedPlaceExtrasSingleton;

import app.savedplaces.ui.SavedPlacesPresenter;
import editplace.EditPlaceController;

/**
 * The saved place editor: shows a place (or a new one) through SavedPlacesPresenter and, on Done,
 * hands the edited place back through SavedPlaceExtrasSingleton with RESULT_OK.
 */
public class SearchSavedPlacesActivity extends AppCompatActivity implements EditPlaceController {

    private static final String EXTRA_SAVED_PLACE = "saved_place";

    SavedPlacesPresenter presenter;
    private SavedPlace.Builder builder;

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
        App.getInstance().getAppComponent().savedPlacesComponent().inject(this);
        View view = getLayoutInflater().inflate(R.layout.saved_place_edit, null);
        setContentView(view);
        SavedPlace savedPlace = getIntent().getParcelableExtra(EXTRA_SAVED_PLACE);
        builder = savedPlace == null ? new SavedPlace.Builder() : new SavedPlace.Builder(savedPlace);
        presenter.onViewCreated(view, savedInstanceState);
        presenter.showSavedPlace(builder.build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        presenter.onCreateMenu(menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        SavedPlaceExtrasSingleton.INSTANCE.setOnActivityResultBuilder(builder);
        setResult(RESULT_OK);
        finish();
    }
}
