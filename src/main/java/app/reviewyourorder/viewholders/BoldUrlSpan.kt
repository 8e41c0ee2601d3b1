/*
 * A URL span that keeps the standard URLSpan link styling and also draws the link text bold.
 */
package app.reviewyourorder.viewholders

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.URLSpan

class BoldUrlSpan(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.typeface = Typeface.DEFAULT_BOLD
    }
}
