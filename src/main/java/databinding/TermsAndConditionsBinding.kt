/*
 * Gives lazy access to views of the terms row and the railcard terms screen. Each view is looked
 * up by id on its first read and then cached. One class serves both layouts, so reading a property
 * whose id the bound layout lacks throws, because the lookup's null fails the property's non-null
 * type.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.firsttranspennineexpress.R

/** The terms and conditions row (item_ticket_details_terms_and_conditions), and the railcard terms screen (railcard_terms_screen). */
class TermsAndConditionsBinding(val root: View) {
    val termsContainer: View by lazy { root.findViewById<View>(R.id.terms_container) }
    val expandIcon: ImageView by lazy { root.findViewById<ImageView>(R.id.expand_icon) }
    val termsContent: TextView by lazy { root.findViewById<TextView>(R.id.terms_content) }
    val titleText: TextView by lazy { root.findViewById<TextView>(R.id.title_text) }
    val subtitleText: TextView by lazy { root.findViewById<TextView>(R.id.subtitle_text) }
    val termsLinkText: TextView by lazy { root.findViewById<TextView>(R.id.terms_link_text) }
    val boldText: TextView by lazy { root.findViewById<TextView>(R.id.bold_text) }

    val container: ViewGroup by lazy { root.findViewById<ViewGroup>(R.id.terms_card_container) }
    /**
     * The nested toolbar binding is built only on first read, from the rc_toolbar view.
     */
    val toolbar by lazy { RailcardToolbarBinding(root.findViewById(R.id.rc_toolbar)) }

    companion object {
        @JvmStatic
        fun bind(view: View) = TermsAndConditionsBinding(view)

        /**
         * inflate always uses the railcard terms screen layout and lets the inflater attach it
         * when attach is true. The terms row is bound through bind on an existing view.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            TermsAndConditionsBinding(inflater.inflate(R.layout.railcard_terms_screen, parent, attach))
    }
}
