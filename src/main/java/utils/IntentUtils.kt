package utils

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Opens a web link in the browser. */
object IntentUtils {
    @JvmStatic
    fun openWebLink(fragment: Fragment, url: String) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
