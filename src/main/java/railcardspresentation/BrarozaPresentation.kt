package railcardspresentation

/** Turns a railcard's name and number into the text the screen shows. */
fun interface BrarozaPresentation {
    fun label(name: String?, number: String?): String
}
