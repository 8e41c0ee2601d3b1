/*
 * Orders marketing preferences by sortOrder through compareValues, which ranks a null below any
 * value.
 */
package app.account

import app.account.model.MarketingPreference
import java.util.Comparator

class SortOrderComparator :
    Comparator<MarketingPreference> {
    override fun compare(a: MarketingPreference, b: MarketingPreference): Int {
        return compareValues(a.sortOrder, b.sortOrder)
    }
}
