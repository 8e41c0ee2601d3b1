/*
 * Renders the delivery menu in a RecyclerView by flattening each group and its options into one
 * list, rebuilt from parentItems on every access. Group rows show bold titles and ignore taps.
 * Option rows show a tick when selected, followed by any order title, description, station and
 * info text, and report taps to the Listener. The add and setChildSelected methods change the
 * option at a flat index and redraw the whole list, so that index must come from indexOfOption or
 * indexOfItem.
 */
package adapter

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adaptermodel.TicketDeliveryChildMenuItem
import expandablemenu.ElviRiaMenuItem
import expandablemenu.ExpandableMenuItem

/** The delivery menu as one flat list: each group's title row, then its option rows; positions count every row. */
class TicketDeliveryAdapter(private val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onDeliveryOptionClicked(deliveryChildMenuItem: TicketDeliveryChildMenuItem?, index: Int)
    }

    /**
     * This stays null until setListener is called, and taps before then are dropped.
     */
    private var listener: Listener? = null
    var parentItems: List<ExpandableMenuItem?> = emptyList()
        private set
    /**
     * For groups G1 with options a and b and G2 with option c, the rows are [G1, a, b, G2, c].
     * Option c is therefore at index 4, and a null group adds one null row.
     */
    private val rows get() = parentItems.flatMap { listOf<Any?>(it) + it?.children.orEmpty() }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setMenuItems(items: List<ExpandableMenuItem?>?) {
        parentItems = items.orEmpty()
        notifyDataSetChanged()
    }

    /**
     * An index past the end, or one that points at a group row, changes nothing, but the list is
     * still redrawn.
     */
    private fun child(index: Int, change: TicketDeliveryChildMenuItem.() -> Unit) {
        (rows.getOrNull(index) as? TicketDeliveryChildMenuItem)?.apply(change)
        notifyDataSetChanged()
    }

    fun addDescription(description: String?, index: Int) = child(index) { this.description = description }
    fun addOrderTitle(orderTitle: String?, index: Int) = child(index) { this.orderTitle = orderTitle }
    fun addLoadAtStation(stationName: String, index: Int) = child(index) { loadAtStation = stationName }
    fun addInfo(info: adaptermodel.DeliveryInfo, index: Int) = child(index) { this.info = info }
    fun setChildSelected(index: Int, isSelected: Boolean) = child(index) { this.isSelected = isSelected }

    /**
     * This returns the first selected option in row order, or null when none is selected.
     */
    val selectedChild: TicketDeliveryChildMenuItem?
        get() = rows.firstOrNull { it is TicketDeliveryChildMenuItem && it.isSelected } as TicketDeliveryChildMenuItem?

    fun indexOfItem(item: ElviRiaMenuItem) = rows.indexOf(item)
    /**
     * Matching uses equals, which is identity for this plain class, and -1 is returned when the
     * item is absent.
     */
    fun indexOfOption(item: TicketDeliveryChildMenuItem) = rows.indexOf(item)

    override fun getItemCount() = rows.size

    /**
     * The context passed to the constructor is preferred, and the parent's context is used when it
     * is null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(context ?: parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        when (val row = rows[position]) {
            is TicketDeliveryChildMenuItem -> {
                // There is one view type, so a view can be reused for either kind of row and its
                // typeface is reset on each bind.
                view.typeface = Typeface.DEFAULT
                // Null texts are dropped before joining. A selected "Collect" with description
                // "Pick up from Leeds" and no other texts reads "✓ Collect", a line break, then
                // "Pick up from Leeds".
                view.text = listOfNotNull((if (row.isSelected) "✓ " else "") + row.title, row.orderTitle, row.description,
                    row.loadAtStation, row.info?.text).joinToString("\n")
                // The position is read when the tap happens, not when the row is bound, so it
                // reflects later moves.
                view.setOnClickListener { listener?.onDeliveryOptionClicked(row, holder.bindingAdapterPosition) }
            }
            else -> {
                view.typeface = Typeface.DEFAULT_BOLD
                view.text = (row as ExpandableMenuItem?)?.title
                // This clears a click listener that a recycled option row may have left on the
                // view.
                view.setOnClickListener(null)
            }
        }
    }
}
