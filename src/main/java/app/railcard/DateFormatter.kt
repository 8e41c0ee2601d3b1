package app.railcard

import java.text.SimpleDateFormat
import java.util.Locale

/** Railcard dates ("yyyy-MM-dd", or with a time after it) as printed on the card. */
object DateFormatter {
    private fun format(date: String?, pattern: String): String = try {
        SimpleDateFormat(pattern, Locale.UK).format(SimpleDateFormat("yyyy-MM-dd", Locale.UK).parse(date!!.take(10))!!)
    } catch (e: Exception) {
        date.orEmpty()
    }

    fun formatDate(date: String?): String = format(date, "dd/MM/yyyy")

    fun formatExpiry(date: String?): String = format(date, "dd MMM yyyy")
}
