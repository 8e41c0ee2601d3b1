package app.resource

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/** Paints the view from the top colour to the bottom one, each given as "r, g, b". */
fun View.setGradient(top: String, bottom: String) {
    fun rgb(text: String) = text.split(",").map { it.trim().toInt() }.let { Color.rgb(it[0], it[1], it[2]) }
    background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(rgb(top), rgb(bottom)))
}
