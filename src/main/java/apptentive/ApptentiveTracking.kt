package apptentive

import android.content.Context
import app.feedback.EventLogger

/** Records the fare selection's events in the feedback SDK. */
interface ApptentiveTracker {
    fun track(context: Context?, event: String)
}

/** Records events in the feedback SDK; given a screen, tells it that the screen was shown. */
class ApptentiveTracking(private val logger: EventLogger, private val context: Context? = null, private val screen: String = "") :
    ApptentiveTracker {
    override fun track(context: Context?, event: String) = logger.logEvent(context, event)

    fun trackScreen() = track(context, screen)
}
