package utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Puts away the keyboard a text field brought up. */
object KeyboardUtils {
    @JvmStatic
    fun hide(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
