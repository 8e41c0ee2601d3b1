/*
 * Drives the saved-place edit screen: it binds the layout, sets up the toolbar and category list,
 * and forwards label and category changes to EditPlaceController. onViewCreated must run before
 * onQueryChanged or showSavedPlace, since both read the binding it creates. The presenter is also
 * the adapter's selection listener, so category taps reach updateCategory. The done menu item goes
 * to the controller and every other item to onBackPressed.
 */
package app.savedplaces.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import databinding.SavedPlaceEditBinding;

import com.selridex.app.persistence.SavedPlace;
import com.selridex.app.persistence.SavedPlaceCategory;
import com.firsttranspennineexpress.R;

import editplace.EditPlaceController;

public class SavedPlacesPresenter implements SavedPlacesView, SavedPlaceCategoryAdapter.OnCategorySelectedListener {

    private Activity activity;
    private EditPlaceController editPlaceController;
    private RecyclerView.LayoutManager layoutManager;
    private SavedPlaceCategoryAdapter adapter;

    private SavedPlaceEditBinding binding;

    public SavedPlacesPresenter(Activity activity, EditPlaceController editPlaceController, RecyclerView.LayoutManager layoutManager, SavedPlaceCategoryAdapter adapter) {
        this.activity = activity;
        this.editPlaceController = editPlaceController;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }

    public void onQueryChanged() {
        // Trims before passing, so "  Home " reaches updateLabel as "Home" and a blank field sends
        // an empty string.
        editPlaceController.updateLabel(binding.labelInput.getText().toString().trim());
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Every item other than action_done, whatever its id, is treated as going back.
        if (itemId == R.id.action_done) {
            editPlaceController.onDoneClicked();
        } else {
            activity.onBackPressed();
        }
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.saved_place_options_menu, menu);
    }


    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstance) {

        binding = SavedPlaceEditBinding.bind(v);
        // The cast throws ClassCastException unless the injected Activity is an AppCompatActivity;
        // setSupportActionBar must run first so the two getSupportActionBar calls below return the
        // toolbar's bar.
        AppCompatActivity mActivity = (AppCompatActivity) activity;
        mActivity.setSupportActionBar(binding.toolbar);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.labelInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.labelInput.requestFocus();

        // The listener is set before the adapter is attached, so taps on the first rows shown
        // already reach onCategorySelected.
        adapter.setListener(this);
        binding.categoryList.setLayoutManager(layoutManager);
        binding.categoryList.setAdapter(adapter);

        binding.labelInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The two logging callbacks only write debug lines; the label update happens in
                // afterTextChanged.
                timber.log.Timber.tag("SavedPlacesPresentationImpl").d("beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                timber.log.Timber.tag("SavedPlacesPresentationImpl").d("onTextChanged: ");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Also fires when showSavedPlace calls setText, so a loaded label reaches
                // editPlaceController too.
                onQueryChanged();
            }
        });

    }

    @Override
    public void onCategorySelected(SavedPlaceCategory category) {
        editPlaceController.updateCategory(category);
    }

    @Override
    public void showSavedPlace(SavedPlace savedPlace) {

        // A preset place always shows the default home label whatever its stored label; otherwise
        // a null or empty label leaves the field's current text untouched.
        if (savedPlace.isPreset()) {
            binding.labelInput.setText(R.string.saved_places_default_home_label);
        } else if (!TextUtils.isEmpty(savedPlace.getLabel())) {
            binding.labelInput.setText(savedPlace.getLabel());
        }

        if (savedPlace.getCategory() != null) {
            // This only moves the highlight; editPlaceController is not told about the category here.
            adapter.selectCategory(savedPlace.getCategory());
        } else {
            // The adapter already highlights defaultIndex, so only editPlaceController needs the fallback
            // category.
            editPlaceController.updateCategory(adapter.getCategories()[SavedPlaceCategoryAdapter.defaultIndex]);
        }

    }

}
