/*
 * Wraps the railcard purchase layouts with plain classes that look up their views with
 * findViewById when constructed, rather than through the ViewBinding interface.
 * RailcardSelectBinding owns a RailcardToolbarBinding over its rc_toolbar child. The card classes
 * all extend CardTermsBinding, which finds three link texts; each subclass's inflate calls card
 * with its own string resource, which becomes the text of terms_body.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.firsttranspennineexpress.R

/** The back button and title of the railcard purchase screens (railcard_toolbar). */
class RailcardToolbarBinding(val root: View) {
    /**
     * Looked up from root when the object is built, so root must already contain these ids.
     */
    val titleText: TextView = root.findViewById(R.id.rc_title_text)
    val backButton: Button = root.findViewById(R.id.rc_back_button)
}

/** railcard_select. */
class RailcardSelectBinding(val root: View) {
    val toolbar = RailcardToolbarBinding(root.findViewById(R.id.rc_toolbar))
    val headerText: TextView = root.findViewById(R.id.header_text)
    val detailOneText: TextView = root.findViewById(R.id.detail_one_text)
    val detailTwoText: TextView = root.findViewById(R.id.detail_two_text)
    val detailThreeText: TextView = root.findViewById(R.id.detail_three_text)
    val detailFourText: TextView = root.findViewById(R.id.detail_four_text)
    val detailThreeBullet: View = root.findViewById(R.id.detail_three_bullet)
    val detailFourBullet: View = root.findViewById(R.id.detail_four_bullet)
    val proofSection: View = root.findViewById(R.id.proof_section)
    val proofText: TextView = root.findViewById(R.id.proof_text)
    val buyFirstButton: Button = root.findViewById(R.id.buy_first_button)
    val buySecondButton: Button = root.findViewById(R.id.buy_second_button)
    val termsText: TextView = root.findViewById(R.id.terms_text)

    companion object {
        // JvmStatic lets Java call this as RailcardSelectBinding.inflate. Unlike the Java
        // bindings, attach goes straight to the inflater, which returns parent itself when attach
        // is true, so root is then the parent and every lookup searches all of it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RailcardSelectBinding(inflater.inflate(R.layout.railcard_select, parent, attach))
    }
}

/** One card's terms (railcard_terms_card): its text and its links. */
open class CardTermsBinding(val root: View) {
    /**
     * These three lookups run in the base constructor, so every subclass gets them without code of
     * its own.
     */
    val firstLinkText: TextView = root.findViewById(R.id.first_link_text)
    val secondLinkText: TextView = root.findViewById(R.id.second_link_text)
    val thirdLinkText: TextView = root.findViewById(R.id.third_link_text)

    companion object {
        // Inflates one terms card and sets terms_body from the string resource id terms before
        // returning the view; apply hands back what inflate returned, which is the parent when
        // attach is true, so terms_body is then searched for across the parent.
        fun card(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean, terms: Int): View =
            inflater.inflate(R.layout.railcard_terms_card, parent, attach).apply { findViewById<TextView>(R.id.terms_body).setText(terms) }
    }
}

/**
 * The only card class with a bind method as well as inflate.
 */
class SaverCardBinding(root: View) : CardTermsBinding(root) {
    companion object {
        /**
         * inflate fills terms_body with terms_1617, while bind only wraps an existing view and
         * leaves its terms text as it was.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = SaverCardBinding(card(inflater, parent, attach, R.string.terms_1617))
        @JvmStatic fun bind(view: View) = SaverCardBinding(view)
    }
}

/**
 * Like the card classes below it, this differs from the others only in the string resource passed
 * to card.
 */
class Railcard1625Binding(root: View) : CardTermsBinding(root) {
    companion object { @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = Railcard1625Binding(card(inflater, parent, attach, R.string.terms_1625)) }
}

class Railcard2630Binding(root: View) : CardTermsBinding(root) {
    companion object { @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = Railcard2630Binding(card(inflater, parent, attach, R.string.terms_2630)) }
}

class NetworkBinding(root: View) : CardTermsBinding(root) {
    companion object { @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = NetworkBinding(card(inflater, parent, attach, R.string.terms_network)) }
}

class DevonCornwallBinding(root: View) : CardTermsBinding(root) {
    companion object { @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = DevonCornwallBinding(card(inflater, parent, attach, R.string.terms_devon)) }
}

class SeniorBinding(root: View) : CardTermsBinding(root) {
    companion object { @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = SeniorBinding(card(inflater, parent, attach, R.string.terms_senior)) }
}

class FamilyFriendsBinding(root: View) : CardTermsBinding(root) {
    companion object { @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = FamilyFriendsBinding(card(inflater, parent, attach, R.string.terms_family)) }
}

class TwoTogetherBinding(root: View) : CardTermsBinding(root) {
    companion object { @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = TwoTogetherBinding(card(inflater, parent, attach, R.string.terms_two)) }
}
