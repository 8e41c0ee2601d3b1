/*
 * Contract SavedPlacesPresenter implements: menu inflation, menu item handling and showSavedPlace,
 * plus whatever BasePresentation declares.
 */
package app.savedplaces.ui;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.selridex.app.persistence.SavedPlace;

import presentation.BasePresentation;

public interface SavedPlacesView extends BasePresentation {

    void onMenuItemSelected(MenuItem item);

    void onCreateMenu(Menu menu, MenuInflater inflater);

    void showSavedPlace(SavedPlace savedPlace);

}
