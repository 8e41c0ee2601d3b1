/*
 * Binds a text row whose main text is a bold part followed by a plain part, with an action text. A
 * tap anywhere on the view reports the item's promo code.
 */
package app.reviewyourorder.viewholders

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import app.ticket.details.TicketCheckoutView
import app.ticket.details.TicketDetailItem
import databinding.LinkableTextviewBinding
import base.BaseViewHolder

class LinkableTextViewHolder(
  private val binding: LinkableTextviewBinding,
  private var listener: TicketCheckoutView
) : BaseViewHolder<TicketDetailItem.LinkableTextItem>(binding.root) {

  override fun bind(data: TicketDetailItem.LinkableTextItem) {
    with (binding.linkableTextView) {
      val builder = SpannableStringBuilder()
      val boldSpan = StyleSpan(Typeface.BOLD)
      // The builder is new, so len is 0 and the span covers only boldText. For example, "Save"
      // then " 10%" bolds characters 0 to 4, and the appended plain text stays regular.
      val len = builder.length
      builder.append(data.boldText)
      builder.setSpan(boldSpan, len, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      builder.append(data.plainText)
      setMainText(builder)

      setOnClickListener {
        listener.showPromoSuccess(data.promoCode)
      }
      setActionText(data.actionText)
    }
  }
}
