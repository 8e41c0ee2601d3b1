/*
 * Binds the review-order header with a title and body. When hasPriceContent is set, the price
 * appears as a custom price header built from the price, label and detail. Otherwise it appears as
 * plain price text coloured from the theme's contentLeading attribute.
 */
package app.reviewyourorder.viewholders

import app.ticket.details.ReviewOrderItem
import databinding.ReviewOrderHeaderBinding
import theme.ThemeAttributes
import com.firsttranspennineexpress.R
import ui.PriceHeader
import base.BaseViewHolder

class ReviewOrderHeaderViewHolder(
  private val binding: ReviewOrderHeaderBinding
) : BaseViewHolder<ReviewOrderItem.ReviewOrderHeaderItem>(binding.root) {

  override fun bind(data: ReviewOrderItem.ReviewOrderHeaderItem) {
    with (binding.subHeaderSurface) {
      setHeaderText(data.title)
      setBodyText(data.body)
      if (data.hasPriceContent) {
        setHeaderPriceContent {
          PriceHeader(data.price, data.priceLabel, data.priceDetail)
        }
      } else {
        setPriceText(data.price)
        setPriceTextColor(ThemeAttributes.resolveColor(itemView.context, R.attr.contentLeading), data.price, true)
      }
    }
  }
}
