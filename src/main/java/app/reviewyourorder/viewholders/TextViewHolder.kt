/*
 * Binds a plain text row by setting the item's text on its text view.
 */
package app.reviewyourorder.viewholders

import app.ticket.details.ReviewYourOrderItem
import databinding.TextBinding
import base.BaseViewHolder

class TextViewHolder(private val binding: TextBinding) : BaseViewHolder<ReviewYourOrderItem.Text>(binding.root) {
    override fun bind(data: ReviewYourOrderItem.Text) {
        binding.textView.text = data.text
    }
}
