package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.firsttranspennineexpress.R

/** The terms and conditions row (item_ticket_details_terms_and_conditions). */
class TermsAndConditionsBinding(val root: View) {
    val termsContainer: View = root.findViewById(R.id.terms_container)
    val expandIcon: ImageView = root.findViewById(R.id.expand_icon)
    val termsContent: TextView = root.findViewById(R.id.terms_content)
    val titleText: TextView = root.findViewById(R.id.title_text)
    val subtitleText: TextView = root.findViewById(R.id.subtitle_text)
    val termsLinkText: TextView = root.findViewById(R.id.terms_link_text)
    val boldText: TextView = root.findViewById(R.id.bold_text)

    companion object {
        @JvmStatic
        fun bind(view: View) = TermsAndConditionsBinding(view)
    }
}
