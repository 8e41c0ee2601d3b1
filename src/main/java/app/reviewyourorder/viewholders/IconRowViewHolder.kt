/*
 * Binds an icon row with a label, an icon and a bike icon that can be hidden. The close button
 * rebuilds the adapter's data set without this item.
 */
package app.reviewyourorder.viewholders

import android.view.View
import app.ticket.details.TicketCheckoutView
import app.ticket.details.TicketDetailsAdapter
import app.ticket.details.TicketItem
import databinding.SeatCycleReservationViewBinding
import base.BaseViewHolder

class IconRowViewHolder(
  private val binding: SeatCycleReservationViewBinding,
  private val listener: TicketCheckoutView,
  private val adapter: TicketDetailsAdapter
) : BaseViewHolder<TicketItem.IconRowItem>(binding.root) {

  override fun bind(data: TicketItem.IconRowItem) {
    with(binding) {
      labelText.setText(data.text)
      // iconRes must be non-null when the row binds, because a null value throws here.
      iconImage.setImageResource(data.iconRes!!)
      iconBike.visibility = if (data.isBikeVisible) View.VISIBLE else View.GONE
      // Closing the row removes it from the list
      closeButton.setOnClickListener {
        adapter.updateDataSet(adapter.dataSet - data)
      }
    }
  }
}
