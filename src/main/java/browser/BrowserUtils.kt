package browser

import androidx.fragment.app.Fragment
import utils.IntentUtils

/** Opens a web link in the browser, as IntentUtils does. */
object BrowserUtils {
    @JvmStatic
    fun openUrl(fragment: Fragment, url: String) = IntentUtils.openWebLink(fragment, url)
}
