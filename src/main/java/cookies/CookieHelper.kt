package cookies

import android.webkit.CookieManager

/** The web views' cookies. */
class CookieHelper {
    fun clear() = CookieManager.getInstance().removeAllCookies(null)
}
