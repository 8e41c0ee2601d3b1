/*
 * Shows a bottom sheet whose one button first removes the favourite and then offers undo, with the
 * button's label as the only state. The first click calls onRemoveFavourite and swaps in the
 * removed message and the undo label; a click on undo calls onRestoreFavourite and dismisses the
 * sheet. The Builder sets the listener, favourite and cancelability on a new sheet and shows it
 * under TAG.
 */
package favouritesui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.firsttranspennineexpress.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selridex.app.persistence.Favourite;

/** Tells the user a favourite was added; it can be removed here, and the removal undone. */
public class FavouriteAddedSheet extends BottomSheetDialogFragment {
    /**
     * Fragment tag passed to show, which a caller can use with findFragmentByTag.
     */
    public static final String TAG = "favourite_added";

    /** Removes the favourite from the sheet, and puts it back. */
    public interface Listener {
        void onRestoreFavourite(Favourite favourite);

        void onRemoveFavourite(Favourite favourite);
    }

    private Listener listener;
    private Favourite favourite;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_favourite_added, container, false);
        TextView message = view.findViewById(R.id.favourite_message);
        Button action = view.findViewById(R.id.favourite_action);
        action.setOnClickListener(v -> {
            // The branch is chosen by the button's current text: the layout's own label removes
            // the favourite and the undo label restores it.
            if (action.getText().equals(getString(R.string.favourite_undo))) {
                listener.onRestoreFavourite(favourite);
                dismiss();
            } else {
                listener.onRemoveFavourite(favourite);
                message.setText(R.string.favourite_removed);
                action.setText(R.string.favourite_undo);
            }
        });
        return view;
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final FavouriteAddedSheet sheet = new FavouriteAddedSheet();

        public Builder(FragmentManager fragmentManager, Listener listener, Favourite favourite) {
            this.fragmentManager = fragmentManager;
            sheet.listener = listener;
            sheet.favourite = favourite;
        }

        public Builder setDismissible(boolean dismissible) {
            // Passing false stops the back key and outside taps from closing the sheet.
            sheet.setCancelable(dismissible);
            return this;
        }

        public void show() {
            sheet.show(fragmentManager, TAG);
        }
    }
}
