package textutils

/** Text helpers. */
object StringUtils {
    /** Whether [text] holds [search]; a null text holds nothing. */
    fun contains(search: String, text: String?, ignoreCase: Boolean): Boolean = text?.contains(search, ignoreCase) == true
}
