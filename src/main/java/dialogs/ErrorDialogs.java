/*
 * Has only static helpers, and the private constructor stops instances. The unsupported location
 * dialog is shown at once, and its OK button has a null listener, so it only closes the dialog.
 */
package dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.firsttranspennineexpress.R;

/** The app's error dialogs. */
public final class ErrorDialogs {

    private ErrorDialogs() {
    }

    public static void showUnsupportedLocation(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.unsupported_location_title)
                .setMessage(R.string.unsupported_location_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
