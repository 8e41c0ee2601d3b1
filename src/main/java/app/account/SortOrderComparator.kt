package app.account

import app.account.model.TicketOptionItem
import java.util.Comparator

class SortOrderComparator :
    Comparator<TicketOptionItem> {
    override fun compare(a: TicketOptionItem, b: TicketOptionItem): Int {
        // Ascending by sortOrder; compareValues puts null before any value.
        return compareValues(a.sortOrder, b.sortOrder)
    }
}
