/*
 * Row holders for the ticket details list, all built on SectionViewHolder, which puts a section's
 * text into the row's root TextView. Most subclasses differ only in the binding whose layout they
 * use. The footer and post-sales error rows also set a click on their root when created, calling
 * back into the TicketCheckoutView listener to go back or to fetch the tickets again.
 */
package app.reviewyourorder.viewholders

import android.widget.TextView
import app.ticket.details.TicketCheckoutView
import app.ticket.details.TicketDetailItem
import base.BaseViewHolder
import databinding.FooterBinding
import databinding.HeaderBinding
import databinding.ItsoTicketStatusViewBinding
import databinding.JourneyDescriptionChipViewBinding
import databinding.JourneyDescriptionHeaderBinding
import databinding.PostSalesErrorBinding
import databinding.PostSalesOptionsLoaderBinding
import databinding.RefundSummaryBinding
import databinding.SeasonJourneyDescriptionBinding
import providers.ResourceProvider

/** A row that shows one section text in its own layout. */
open class SectionViewHolder(private val text: TextView) : BaseViewHolder<TicketDetailItem.Section>(text) {
    /**
     * The text is overwritten on every bind, so a recycled row never keeps an earlier section's
     * text.
     */
    override fun bind(data: TicketDetailItem.Section) {
        text.text = data.text
    }
}

/**
 * Each binding's root has to be a TextView, because it is passed on as the holder's text view.
 */
class HeaderViewHolder(binding: HeaderBinding) : SectionViewHolder(binding.root)

class JourneyDescriptionHeaderViewHolder(binding: JourneyDescriptionHeaderBinding) : SectionViewHolder(binding.root)

class JourneyDescriptionChipViewHolder(binding: JourneyDescriptionChipViewBinding, listener: TicketCheckoutView) : SectionViewHolder(binding.root)

class SeasonJourneyDescriptionViewHolder(binding: SeasonJourneyDescriptionBinding) : SectionViewHolder(binding.root)

class PostSalesOptionsLoaderViewHolder(binding: PostSalesOptionsLoaderBinding) : SectionViewHolder(binding.root)

class ItsoTicketStatusViewHolder(binding: ItsoTicketStatusViewBinding) : SectionViewHolder(binding.root)

class RefundSummaryViewHolder(binding: RefundSummaryBinding, listener: TicketCheckoutView, resources: ResourceProvider) : SectionViewHolder(binding.root)

/** The list's last row: a tap goes back. */
class FooterViewHolder(binding: FooterBinding, listener: TicketCheckoutView) : SectionViewHolder(binding.root) {
    /**
     * Set once at creation rather than in bind, as the click does not depend on the row's data.
     */
    init {
        binding.root.setOnClickListener { listener.onBackPressed() }
    }
}

/** The after-sale options' error: a tap fetches the tickets again. */
class PostSalesErrorViewHolder(binding: PostSalesErrorBinding, listener: TicketCheckoutView) : SectionViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener { listener.refreshTickets() }
    }
}
