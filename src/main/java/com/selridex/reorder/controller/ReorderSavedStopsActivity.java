/*
 * Reorders the favourite stops kept by the preferences manager: it loads them, shows each by its
 * id, and writes the new order back there when Done is pressed.
 */
package com.selridex.reorder.controller;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selridex.app.App;
import com.selridex.app.persistence.Favourite;

import java.util.List;

/** The screen that reorders the dashboard's favourite stops. */
public class ReorderSavedStopsActivity extends ReorderActivity<Favourite> {

    @SuppressWarnings("deprecation")
    public static void startForResult(Fragment fragment, int requestCode) {
        // The fragment's onActivityResult gets this request code, with RESULT_OK only after Done.
        fragment.startActivityForResult(new Intent(fragment.requireContext(), ReorderSavedStopsActivity.class), requestCode);
    }

    @Override
    protected List<Favourite> load() {
        return App.getInstance().getAppComponent().preferencesManager().getFavourites();
    }

    @Override
    protected String title(Favourite item) {
        return item.getId();
    }

    @Override
    protected void save(List<Favourite> items) {
        App.getInstance().getAppComponent().preferencesManager().setFavourites(items);
    }
}
