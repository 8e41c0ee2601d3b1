/*
 * Builds the text in a SpannableStringBuilder so that only the link title carries a colour span.
 */
package text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/** Writes "prefix link" into a text view, the link's title in the given colour. */
object LinkTextUtils {
    @JvmStatic
    fun setLinkText(view: TextView, @StringRes prefix: Int, @StringRes linkTitle: Int, @ColorRes color: Int) {
        val context = view.context
        val text = SpannableStringBuilder(context.getString(prefix)).append(' ')
        // start is taken after the separating space, so the span covers the title only. For
        // example, a 10-character prefix plus the space gives start 11.
        val start = text.length
        text.append(context.getString(linkTitle))
        // EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge of the span uncoloured, and
        // ContextCompat resolves the colour resource.
        text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = text
    }
}
