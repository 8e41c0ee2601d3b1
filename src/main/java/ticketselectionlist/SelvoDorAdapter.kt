/*
 * Renders SelectServiceListItem rows in a RecyclerView, each row a vertical LinearLayout whose
 * TextViews are rebuilt on every bind. setItems swaps the whole list and redraws it, and
 * onBindViewHolder matches the row's subclass, adds one text line per piece of content and wires
 * tappable lines to the listener carried by the row. There is a single view type, so any holder
 * can be reused for any row.
 */
package ticketselectionlist

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.firsttranspennineexpress.R
import config.ConfigManager
import formatting.PriceFormatter
import providers.FlavourProvider

/** Draws the fare list: each row a few lines of text; a fare's name selects it, its "Details" or "Summary" opens them. */
class SelvoDorAdapter(
    private val configManager: ConfigManager,
    private val flavourProvider: FlavourProvider,
) : RecyclerView.Adapter<SelvoDorAdapter.Holder>() {

    class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    private var items: List<SelectServiceListItem> = emptyList()

    /**
     * Replaces the whole list and redraws every row, with no per-row change reported, so callers
     * pass the full list each time.
     */
    fun setItems(items: List<SelectServiceListItem>, listener: FareListViewListener) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Rows are built in code rather than inflated, with full width and wrapped height so they
     * stack down the list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = holder.row
        // A recycled row still holds the previous row's lines and possibly a banner's wallpaper,
        // so both are cleared before the new content is added.
        row.removeAllViews()
        row.background = null
        // Adds one padded TextView to the row, and the line becomes tappable only when onClick is
        // given.
        fun line(text: CharSequence, onClick: ((View) -> Unit)? = null) = TextView(row.context).also {
            it.text = text
            it.setPadding(16, 8, 16, 8)
            onClick?.let { click -> it.setOnClickListener(click) }
            row.addView(it)
        }
        val res = row.resources
        when (val item = items[position]) {
            is SelectServiceListItem.BannerItem -> {
                row.setBackgroundResource(item.wallpaperId)
                line(res.getString(item.titleId))
                line(res.getString(item.descriptionId))
                line(item.callToAction)
            }
            is SelectServiceListItem.WarningItem -> line(res.getString(item.textId))
            is SelectServiceListItem.FareItem -> {
                // The first fare in the list gets an extra label line above its fare lines.
                if (item.isFirstInList) line(res.getString(R.string.fare_list_cheapest))
                val single = item.doubleSingleFare
                val fare = item.advanceFare
                // A double single takes precedence over an advance fare. A row with neither shows
                // only its return date line, if it has one.
                if (single != null) {
                    line(res.getString(R.string.fare_list_double_single, PriceFormatter.formatPrice(single.price))) {
                        item.listener.onDoubleSingleFareSelected(single)
                    }
                    line(res.getString(R.string.fare_list_summary)) { item.listener.onFareSummaryClicked(single) }
                } else if (fare != null) {
                    // The line is the fare name, two spaces, and the formatted price, with a
                    // sold-out label appended when unavailable.
                    line(fare.name + "  " + PriceFormatter.formatPrice(fare.price) +
                        (if (item.isUnavailable) "  " + res.getString(R.string.fare_list_sold_out) else "")) {
                        // A sold-out fare still shows and takes taps, but the tap is ignored,
                        // while its details line below still opens.
                        if (!item.isUnavailable) item.listener.onFareSelected(fare)
                    }
                    line(res.getString(R.string.fare_list_details)) { item.listener.onFareDetailsClicked(fare) }
                }
                // The return date line is added for either kind of fare, after its fare lines.
                item.returnDate?.let { line(res.getString(R.string.fare_list_return_on, it)) }
            }
            is SelectServiceListItem.ReturnDateItem -> line(res.getString(R.string.fare_list_return_date_row))
            is SelectServiceListItem.SeparatorItem -> line(res.getString(R.string.fare_list_separator))
            is SelectServiceListItem.EmptyItem -> Unit
        }
    }
}
