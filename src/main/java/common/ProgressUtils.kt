package common

import android.app.ProgressDialog
import android.content.Context

/** The ticket delivery screen's progress dialog and card number masking. */
object ProgressUtils {
    /** Shows a progress dialog; [message] is a string resource, or -1 for none. */
    @Suppress("DEPRECATION")
    fun createProgressDialog(context: Context?, message: Int): ProgressDialog? = context?.let {
        ProgressDialog(it).apply {
            if (message != -1) setMessage(it.getString(message))
            setCancelable(false)
            show()
        }
    }

    fun maskNumber(number: String?): String? = number?.replace("\\s+".toRegex(), "")?.let { "•••• " + it.takeLast(4) }
}

/** The ticket delivery screen's store (nothing reads it yet). */
class TicketDeliveryRepository
