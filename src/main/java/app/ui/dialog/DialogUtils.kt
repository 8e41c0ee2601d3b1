/*
 * Builds error dialogs. createBuilder returns a plain AlertDialog.Builder, and
 * showUserFriendlyError uses it for a dialog whose message is the given message, else the
 * exception's non-empty message, else the app's default error text. OK runs the positive action
 * when there is one, and Cancel appears only when a negative action is given.
 */
package app.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.firsttranspennineexpress.R
import com.selridex.net.models.UserFriendlyException

object DialogUtils {
    @JvmStatic
    fun createBuilder(context: Context): AlertDialog.Builder = AlertDialog.Builder(context)
}

/** Shows the error's text for the user (or the given title and message); the buttons run the given actions. */
fun showUserFriendlyError(
    fragment: Fragment,
    exception: UserFriendlyException,
    title: String?,
    message: String?,
    positiveButtonClicked: (() -> Unit)?,
    negativeButtonClicked: (() -> Unit)?
) {
    // A fragment that is not attached has no context, and then no dialog is shown.
    val context = fragment.context ?: return
    val builder = DialogUtils.createBuilder(context)
        .setTitle(title)
        .setMessage(message ?: exception.message?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.dialog_error_message))
        .setPositiveButton(android.R.string.ok) { _, _ -> positiveButtonClicked?.invoke() }
    if (negativeButtonClicked != null) builder.setNegativeButton(android.R.string.cancel) { _, _ -> negativeButtonClicked() }
    builder.show()
}
