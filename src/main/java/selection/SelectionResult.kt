package selection

/** The smartcard prompt's answer: the card entered, or none. */
class SelectionResult(private val data: Card?) {
    fun data(): Card? = data

    /** A card number and whether it is a child's card ([isChild]: the child box ticked). */
    class Card(val isChild: Boolean, private val isrn: String?) {
        fun cardIsrn(): String? = isrn
    }
}
