package theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/** Reads the current theme's attributes. */
object ThemeAttributes {
    /** The resource the attribute points at (for a colour attribute, the colour resource). */
    @JvmStatic
    fun resolveAttribute(context: Context, @AttrRes attr: Int): Int =
        TypedValue().also { context.theme.resolveAttribute(attr, it, true) }.resourceId

    /** The colour the attribute gives. */
    @JvmStatic
    fun resolveColor(context: Context, @AttrRes attr: Int): Int =
        TypedValue().also { context.theme.resolveAttribute(attr, it, true) }.data
}
