/*
 * Binds the collapsible terms and conditions block: a title, a subtitle, the terms list as text
 * with bold links, a tappable link line and a partly bold line. Before the list is joined, its
 * first entry is replaced with the plain text of termsHtml, and the list's URL spans are then
 * swapped for bold ones. Clicking the link line goes to the checkout view's showUrl, and the
 * expand icon toggles the terms container between hidden and shown.
 */
package app.reviewyourorder.viewholders

import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import app.ticket.details.ReviewYourOrderItem
import app.ticket.details.TicketCheckoutView
import databinding.TermsAndConditionsBinding
import theme.ThemeAttributes
import com.firsttranspennineexpress.R
import util.ListUtils
import base.BaseViewHolder
import logging.Logger

class TermsAndConditionsViewHolder(
    private val binding: TermsAndConditionsBinding,
    var listener: TicketCheckoutView
) : BaseViewHolder<ReviewYourOrderItem.TermsAndConditions>(binding.root) {

    /**
     * Resolved once in init from the theme's contentActionPrimary attribute and used as the link
     * color for all three text views.
     */
    private val contentColor: Int

    init {
        val contentActionPrimary = ThemeAttributes.resolveAttribute(itemView.context, R.attr.contentActionPrimary)
        contentColor = itemView.context.resources.getColor(contentActionPrimary, itemView.context.theme)
    }

    private fun toggleTerms(view: View) {
        // Expanded shows an up arrow and collapsed a down arrow. bind does not reset this, so the
        // container keeps whatever state it was last toggled to.
        if (binding.termsContainer.visibility == View.GONE) {
            binding.termsContainer.visibility = View.VISIBLE
            binding.expandIcon.setImageResource(R.drawable.ic_arrow_up_16dp)
        } else {
            binding.termsContainer.visibility = View.GONE
            binding.expandIcon.setImageResource(R.drawable.ic_arrow_down_16dp)
        }
    }


    override fun bind(data: ReviewYourOrderItem.TermsAndConditions) {
        with(binding) {
            // The cast and set(0) require termsList to be a mutable list with at least one entry,
            // or bind throws. The write changes the item's own list, since a cast does not copy
            // it.
            with(data.termsList as MutableList<String>) {
                set(0, Html.fromHtml(data.termsHtml, Html.FROM_HTML_MODE_LEGACY).toString())
                Logger.log("%s%s", "TermsAndConditionsViewHolder", data.termsList.toString())
                Logger.log("%s%s", "TermsAndConditionsViewHolder", data.termsHtml)
                termsContent.text = ListUtils.joinItems(this)
                makeLinksBold(termsContent)
                termsContent.setLinkTextColor(contentColor)
            }
            titleText.text = data.title
            subtitleText.text = data.subtitle

            val termsSpan = SpannableString(data.linkText)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener.showUrl(data.linkUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.typeface = Typeface.DEFAULT_BOLD
                }
            }
            // indexOf gives -1 when linkUrl is absent from linkText, and coerceAtLeast turns that
            // into 0, so the whole link text becomes clickable.
            val termsStartIndex = termsSpan.indexOf(data.linkUrl).coerceAtLeast(0)
            val termsEndIndex = termsSpan.length
            termsSpan.setSpan(clickableSpan, termsStartIndex, termsEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            termsLinkText.text = termsSpan
            termsLinkText.setLinkTextColor(contentColor)
            termsLinkText.movementMethod = LinkMovementMethod.getInstance()

            val boldSpan = SpannableString(data.boldBody)
            // This index is not clamped, so boldPhrase must occur in boldBody, or the -1 start
            // makes setSpan throw. The bold runs from the phrase to the end of the text.
            val boldStartIndex = boldSpan.indexOf(data.boldPhrase)
            val boldEndIndex = boldSpan.length
            boldSpan.setSpan(StyleSpan(Typeface.BOLD), boldStartIndex, boldEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            boldText.text = boldSpan
            boldText.setLinkTextColor(contentColor)
            expandIcon.setOnClickListener { view ->
                toggleTerms(view)
            }
        }
    }

    private fun makeLinksBold(view: TextView) {
        // Swaps each URLSpan for a BoldUrlSpan so the links are drawn in bold.
        try {
            // If joinItems does not yield a SpannableString, the cast throws and the catch only
            // logs it, leaving the links unbolded.
            val text = view.text as SpannableString
            val spans = text.getSpans(0, text.length, URLSpan::class.java)
            for (span in spans) {
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                text.removeSpan(span)
                text.setSpan(BoldUrlSpan(span.url), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Exception) {
            Logger.log("failed to make link bold $e")
        }
    }
}
