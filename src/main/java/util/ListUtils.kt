package util

import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.core.text.HtmlCompat

/** Lists shown as text. */
object ListUtils {
    /** The items as bullet lines; each item's HTML links stay links (URLSpans). */
    @JvmStatic
    fun joinItems(items: List<String>): CharSequence = SpannableString(SpannableStringBuilder().apply {
        items.forEachIndexed { i, item ->
            if (i > 0) append("\n")
            append("• ").append(HtmlCompat.fromHtml(item, HtmlCompat.FROM_HTML_MODE_LEGACY).trim())
        }
    })
}
