/*
 * Views for the ticket screens, built in code: most extend TextColumn, a vertical LinearLayout
 * whose subclasses create their TextViews in property initializers. Children therefore stack in
 * the order the properties are declared, and each starts hidden. Every text setter goes through
 * show, which sets the text and hides the view when the value is null or empty, so an unset row
 * takes no space. ListDivider turns a style's dp height into pixels by screen density, and
 * PrimaryButton exposes its text as a string and its enabled state.
 */
package com.selridex.designcomponents.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.firsttranspennineexpress.R

/** A vertical column of texts, each hidden while empty. */
open class TextColumn(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * The superclass init runs before a subclass's property initializers, so the orientation is
     * set before any child is added.
     */
    init {
        orientation = VERTICAL
    }

    /**
     * Each call appends a new hidden TextView at the end, so the order of calls fixes the vertical
     * order.
     */
    protected fun text(): TextView = TextView(context).also { it.visibility = GONE; addView(it) }

    protected fun TextView.show(value: CharSequence?) {
        text = value
        // Null and empty both hide the view; any other value, even a single space, shows it.
        visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
    }
}

/** A rule or a space between rows. */
class ListDivider(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    enum class DividerStyle(val heightDp: Int, val color: Int) { THIN(1, Color.LTGRAY), THICK(8, Color.LTGRAY), SPACE(16, Color.TRANSPARENT) }

    fun setDividerStyle(style: DividerStyle) {
        // The result is truncated to whole pixels: THICK at density 2.0 gives 8 × 2.0 = 16 px, and
        // THIN at 1.5 gives 1.5, cut to 1.
        minimumHeight = (style.heightDp * resources.displayMetrics.density).toInt()
        setBackgroundColor(style.color)
    }
}

/** The ticket's collection reference. */
class ReferenceCard(context: Context, attrs: AttributeSet?) : TextColumn(context, attrs) {
    private val reference = text()
    fun setReference(value: String) = reference.show(context.getString(R.string.ticket_details_reference, value))
}

/** The review's header: a title, a body and the price. */
class SubHeaderSurface(context: Context, attrs: AttributeSet?) : TextColumn(context, attrs) {
    private val header = text()
    private val body = text()
    private val price = text()
    fun setHeaderText(value: String?) = header.show(value)
    fun setBodyText(value: String?) = body.show(value)
    fun setPriceText(value: String?) = price.show(value)
    fun setHeaderPriceContent(content: () -> CharSequence?) = price.show(content())
    /**
     * The colour and weight stay on the price view, so later setPriceText calls keep them.
     */
    fun setPriceTextColor(color: Int, value: String?, bold: Boolean) {
        price.setTextColor(color)
        price.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
        price.show(value)
    }
}

/** A text with a tappable action text under it. */
class LinkableTextView(context: Context, attrs: AttributeSet?) : TextColumn(context, attrs) {
    private val main = text()
    private val action = text()
    fun setMainText(value: CharSequence) = main.show(value)
    fun setActionText(value: String?) = action.show(value)
}

/** A banner offering something: a title, an action text, an end icon and, when dismissible, a close mark. */
class PromoBanner(context: Context, attrs: AttributeSet?) : TextColumn(context, attrs) {
    private val title = text()
    private val action = text()
    /**
     * The icon is added between the action text and the close mark, sized 48 by 48 pixels, not dp.
     */
    private val icon = ImageView(context).also { addView(it, LayoutParams(48, 48)) }
    /**
     * The mark's text is set directly, not through show, so it stays hidden until
     * setDismissible(true). A tap hides the whole banner, because visibility here is the banner's
     * own.
     */
    private val close = text().also { it.text = "×"; it.setOnClickListener { visibility = GONE } }
    fun setTitleText(value: String) = title.show(value)
    fun setActionText(value: CharSequence) = action.show(value)
    fun setIconEnd(drawable: Drawable?) = icon.setImageDrawable(drawable)
    fun setDismissible(dismissible: Boolean) { close.visibility = if (dismissible) VISIBLE else GONE }
}

/** The screen's main button. */
class PrimaryButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    var buttonText: String?
        get() = text?.toString()
        set(value) { text = value }

    fun setButtonEnabled(enabled: Boolean) { isEnabled = enabled }
}

/** A journey leg: route, details, date and time. */
class JourneyDescriptionView(context: Context, attrs: AttributeSet?) : TextColumn(context, attrs) {
    private val route = text()
    private val details = text()
    private val `when` = text()
    fun setDescription(route: String?, details: String?, date: String?, time: String?) {
        this.route.show(route)
        this.details.show(details)
        // Only the non-null parts are joined. Date and time give "date time", either one alone
        // gives just that part, and both null give an empty string, which hides the view.
        `when`.show(listOfNotNull(date, time).joinToString(" "))
    }
}

/** An extra bought with the ticket. */
class TicketExtraView(context: Context, attrs: AttributeSet?) : TextColumn(context, attrs) {
    private val extra = text()
    fun setData(value: CharSequence) = extra.show(value)
}
