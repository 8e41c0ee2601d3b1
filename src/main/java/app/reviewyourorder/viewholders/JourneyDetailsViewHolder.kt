/*
 * Binds a journey row. The description view always gets the route, details, date and time. The two
 * reservation rows are then shown, hidden and wired according to which of the bike and seat
 * reservation strings are present. Each visible reservation row gets the item's action label and
 * the highlight colour when it is set. Unless actions are disabled, a tap on a row opens fare
 * options or upgrade options through the optional checkout listener. The branches of the if-else
 * chain exclude each other and are tested in order.
 */
package app.reviewyourorder.viewholders

import android.view.View
import app.ticket.details.TicketCheckoutView
import app.ticket.details.TicketDetailItem
import databinding.JourneyDescriptionViewBinding
import com.selridex.designcomponents.listview.ListItemSmallView
import com.firsttranspennineexpress.R
import base.BaseViewHolder

class JourneyDetailsViewHolder(
  private val binding: JourneyDescriptionViewBinding,
  private val actionsDisabled: Boolean = false,
  private val listener: TicketCheckoutView? = null
) : BaseViewHolder<TicketDetailItem.JourneyDetailsItem>(binding.root) {

  override fun bind(data: TicketDetailItem.JourneyDetailsItem) {
    binding.journeyDescriptionView.setDescription(data.route, data.details, data.date, data.time)

    with (binding) {
      // When both strings are null or empty, both reservation rows are hidden and nothing else on
      // them is set.
      if (data.bikeReservation.isNullOrEmpty() && data.seatReservation.isNullOrEmpty()) {
        seatReservationItemView.setVisibility(View.GONE)
        bikeReservationItemView.setVisibility(View.GONE)
      } else if (!data.bikeReservation.isNullOrEmpty() && !data.seatReservation.isNullOrEmpty()) {
        seatReservationItemView.setVisibility(View.VISIBLE)
        seatReservationItemView.setLine1Text(data.bikeReservation)
        seatReservationItemView.setActionLabel(data.actionLabel)
        if (data.isActionHighlighted) {
          seatReservationItemView.setActionLabelColor(R.color.colorTertiary)
        }
        // With no action label, the row gets no end action and its tap listener is cleared. When
        // actionsDisabled is set, the label still shows but taps are not wired.
        if (data.actionLabel.isNullOrEmpty()) {
          seatReservationItemView.setActionEnd(ListItemSmallView.ActionEnd.NONE)
          seatReservationItemView.setClickListener(null)
        } else if (!actionsDisabled) {
          seatReservationItemView.setClickListener {
            // Fare options open only when the upgrade is not locked and fare options exist.
            // Otherwise the upgrade options open, for example for a locked upgrade that has fare
            // options. With a null listener the tap does nothing.
            if (!data.isUpgradeLocked && data.hasFareOptions) {
              listener?.showFareOptions(data)
            } else {
              listener?.showUpgradeOptions()
            }
          }
        }

        bikeReservationItemView.setVisibility(View.VISIBLE)
        bikeReservationItemView.setLine1Text(data.seatReservation)
        bikeReservationItemView.setActionLabel(data.actionLabel)
        if (data.isActionHighlighted) {
          bikeReservationItemView.setActionLabelColor(R.color.colorTertiary)
        }
        if (data.actionLabel.isNullOrEmpty()) {
          bikeReservationItemView.setActionEnd(ListItemSmallView.ActionEnd.NONE)
          bikeReservationItemView.setClickListener(null)
        } else if (!actionsDisabled) {
          bikeReservationItemView.setClickListener {
            if (!data.isUpgradeLocked && data.hasFareOptions) {
              listener?.showFareOptions(data)
            } else {
              listener?.showUpgradeOptions()
            }
          }
        }
      } else if (!data.bikeReservation.isNullOrEmpty() && data.bikeReservation.trim() != "") {
        // Only one row is shown here, so a single reservation line appears.
        bikeReservationItemView.setVisibility(View.GONE)
        seatReservationItemView.setVisibility(View.VISIBLE)
        seatReservationItemView.setLine1Text(data.bikeReservation)
        seatReservationItemView.setActionLabel(data.actionLabel)
        if (data.isActionHighlighted) {
          seatReservationItemView.setActionLabelColor(R.color.colorTertiary)
        }
        if (data.actionLabel.isNullOrEmpty()) {
          seatReservationItemView.setActionEnd(ListItemSmallView.ActionEnd.NONE)
          seatReservationItemView.setClickListener(null)
        } else if (!actionsDisabled) {
          seatReservationItemView.setClickListener {
            if (!data.isUpgradeLocked && data.hasFareOptions) {
              listener?.showFareOptions(data)
            } else {
              listener?.showUpgradeOptions()
            }
          }
        }
      } else if (!data.seatReservation.isNullOrEmpty() && data.seatReservation.trim() != "") {
        seatReservationItemView.setVisibility(View.GONE)
        bikeReservationItemView.setVisibility(View.VISIBLE)
        bikeReservationItemView.setLine1Text(data.seatReservation)
        bikeReservationItemView.setActionLabel(data.actionLabel)
        if (data.isActionHighlighted) {
          bikeReservationItemView.setActionLabelColor(R.color.colorTertiary)
        }
        if (data.actionLabel.isNullOrEmpty()) {
          bikeReservationItemView.setActionEnd(ListItemSmallView.ActionEnd.NONE)
          bikeReservationItemView.setClickListener(null)
        } else if (!actionsDisabled) {
          bikeReservationItemView.setClickListener {
            if (!data.isUpgradeLocked && data.hasFareOptions) {
              listener?.showFareOptions(data)
            } else {
              listener?.showUpgradeOptions()
            }
          }
        }
      }
    }
  }
}
