/*
 * Shared base for the real-time board fragments. It fetches the preferences manager from the app
 * component, then hands the rest of injection to the subclass's inject(), and it keeps a favourite
 * action in the options menu. The favourite state lives in isFavourite, so setFavouriteIcon can be
 * called before the menu exists, and the item picks that state up when onPrepareOptionsMenu first
 * adds it. A tap on that item goes to the subclass's onFavouriteClicked. dateTimeListener forwards
 * picked times to onDateTimeSelected, which subclasses override.
 */
package realtimebase;

import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import analytics.ScreenAnalytics;

import base.BaseFragment;

import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import com.selridex.app.persistence.Favourite;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.net.models.UserFriendlyException;

import favouritesui.FavouriteAddedSheet;

import java.util.Calendar;

/** The base of the real-time boards: the user's preferences, the favourite menu item and the time picker's answer. */
public abstract class BaseRealTimeFragment extends BaseFragment implements BaseRealTimeView, FavouriteAddedSheet.Listener {

    /** Receives the time the user picked. */
    public interface DateTimeListener {
        void onDateTimeSelected(Calendar time, boolean isArrivalTime);
    }

    protected PreferencesManager userPreferences;
    protected Favourite favourite;
    /**
     * Bound to the overridable method, so a subclass's onDateTimeSelected receives the callback
     * even though this field is set in the base class.
     */
    protected final DateTimeListener dateTimeListener = this::onDateTimeSelected;
    /**
     * Null until the menu is prepared.
     */
    private MenuItem favouriteItem;
    private boolean isFavourite;

    protected abstract void inject();

    protected abstract ScreenAnalytics getAnalytics();

    protected abstract void onFavouriteClicked();

    @Override
    protected void injectDependencies() {
        userPreferences = App.getInstance().getAppComponent().preferencesManager();
        inject();
    }

    public void onDateTimeSelected(Calendar time, boolean isArrivalTime) {
    }

    @Override
    public void onTimeSelectorClicked() {
    }

    /** The favourite item shows whether the stop is a favourite. */
    protected void setFavouriteIcon(boolean on) {
        isFavourite = on;
        // Before the menu is prepared, only the flag is stored, and onPrepareOptionsMenu applies
        // it when it adds the item.
        if (favouriteItem != null) {
            favouriteItem.setChecked(on)
                    .setIcon(on ? R.drawable.ic_favourite_on : R.drawable.ic_favourite_off)
                    .setTitle(on ? R.string.favourite_remove : R.string.favourite_add);
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Adds the item only when the menu lacks it, so preparing the menu again does not add a
        // duplicate.
        if (menu.findItem(R.id.action_favourite) == null) {
            favouriteItem = menu.add(Menu.NONE, R.id.action_favourite, Menu.NONE, R.string.favourite_add)
                    .setCheckable(true).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
            setFavouriteIcon(isFavourite);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() != R.id.action_favourite) return super.onOptionsItemSelected(item);
        onFavouriteClicked();
        // Returning true marks the tap as handled.
        return true;
    }

    protected void showUserFriendlyError(UserFriendlyException error) {
        basicDialog(error);
    }
}
