package app.feedback

import android.content.Context

/** Logs a named user event (ApptentiveClient is one). */
interface EventLogger {
    fun logEvent(context: Context?, eventKey: String)
}
