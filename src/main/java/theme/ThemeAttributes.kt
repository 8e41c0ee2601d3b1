package theme

import android.content.Context
import android.util.TypedValue

/** Reads the theme's attributes. */
object ThemeAttributes {

    /** The colour the theme gives the attribute; black when the theme sets none. */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return android.graphics.Color.BLACK
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
