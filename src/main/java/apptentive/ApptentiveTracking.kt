package apptentive

import android.content.Context
import app.feedback.EventLogger

/** Records the fare selection's events in the feedback SDK. */
interface ApptentiveTracker {
    fun track(context: Context?, event: String)
}

class ApptentiveTracking(private val logger: EventLogger) : ApptentiveTracker {
    override fun track(context: Context?, event: String) = logger.logEvent(context, event)
}
