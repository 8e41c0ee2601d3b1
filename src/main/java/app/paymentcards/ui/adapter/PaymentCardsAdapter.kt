/*
 * Binds each PaymentCardListItem to an inflated card row that shows the item's text, and calls the
 * current click listener with the item when the row is tapped.
 */
package app.paymentcards.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardBinding

/** The payment cards list: one card row per item, each tap handed to the listener. */
class PaymentCardsAdapter : RecyclerView.Adapter<PaymentCardsAdapter.Holder>() {
    private var items: Array<PaymentCardListItem> = emptyArray()
    /**
     * Does nothing by default, so taps before a listener is set are ignored.
     */
    private var onItemClick: (PaymentCardListItem) -> Unit = {}

    class Holder(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: (PaymentCardListItem) -> Unit) {
        onItemClick = listener
    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun setItems(items: Array<PaymentCardListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.titleText.text = item.text(holder.itemView.context)
        // The listener is read when the tap happens, so one set after binding still receives the
        // taps.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
