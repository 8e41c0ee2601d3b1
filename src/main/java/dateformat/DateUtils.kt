package dateformat

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** How long a date is written. */
enum class TextFormatStyle(val pattern: String) { SHORT("EEE d MMM"), LONG("EEEE d MMMM yyyy") }

object DateUtils {

    /** An ISO date (yyyy-MM-dd) in the style asked; any other text as it is. */
    @JvmStatic
    fun formatDate(date: String, style: TextFormatStyle): String =
        runCatching { LocalDate.parse(date.take(10)).format(DateTimeFormatter.ofPattern(style.pattern, Locale.UK)) }.getOrDefault(date)
}
