/*
 * Formats prices and passenger counts for display.
 */
package formatting

import android.content.res.Resources
import com.firsttranspennineexpress.R
import java.util.Locale

/** Prices and passenger counts as the screens show them. */
object PriceFormatter {

    @JvmStatic
    fun formatPrice(price: Double): String = String.format(Locale.UK, "£%.2f", price)

    @JvmStatic
    fun formatPassengerCount(resources: Resources, adult: Int, child: Int, senior: Int): String =
        listOf(R.plurals.passengers_adults to adult, R.plurals.passengers_children to child, R.plurals.passengers_seniors to senior)
            .filter { it.second > 0 }
            .joinToString(", ") { resources.getQuantityString(it.first, it.second, it.second) }
}
