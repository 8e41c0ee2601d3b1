/*
 * Shows an alert dialog with a single add item. The Builder creates the dialog, sets its listener
 * and favourite directly on the instance, and shows it with the class name as its tag. Picking the
 * item passes that favourite to the listener.
 */
package favourites;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.firsttranspennineexpress.R;
import com.selridex.app.persistence.Favourite;

/** The options for a favourite: add it to the favourites. */
public class FavouriteOptionsDialog extends DialogFragment {

    private FavouriteOptionsListener listener;
    private Favourite favourite;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.favourite_options_title)
                .setItems(new CharSequence[] {getString(R.string.favourite_options_add)},
                        (dialog, which) -> listener.onAddFavourite(favourite))
                .create();
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final FavouriteOptionsDialog dialog = new FavouriteOptionsDialog();

        public Builder(FragmentManager fragmentManager, FavouriteOptionsListener listener, Favourite favourite) {
            this.fragmentManager = fragmentManager;
            dialog.listener = listener;
            dialog.favourite = favourite;
        }

        public void show() {
            // The class-name tag lets a caller find the dialog with findFragmentByTag.
            dialog.show(fragmentManager, FavouriteOptionsDialog.class.getName());
        }
    }
}
