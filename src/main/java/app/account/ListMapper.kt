/*
 * Turns backend marketing preference data into id, name and description triples, ordered by
 * sortOrder.
 */
package app.account

import app.account.model.MarketingPreference
import com.selridex.net.models.SingleBackendData

internal object ListMapper : (SingleBackendData<List<MarketingPreference>>) ->
        List<Triple<Int, String, String>> {

    override fun invoke(
        data: SingleBackendData<List<MarketingPreference>>
    ): List<Triple<Int, String, String>> {
        // A null data field throws "No data" instead of giving an empty list, and entries missing
        // any field are dropped.
        val items = (data.data ?: throw Throwable("No data"))
            .sortedWith(SortOrderComparator())
            .filter { it.id != null && it.name != null && it.description != null }

        return items.map { Triple(it.id!!, it.name!!, it.description!!) }
    }
}
