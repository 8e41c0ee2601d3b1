package apptentive

import android.content.Context
import app.feedback.ApptentiveClient

/** Tells the feedback service that a screen was shown. */
class ApptentiveTracking(private val client: ApptentiveClient, private val context: Context, private val screen: String) {
    fun trackScreen() = client.logEvent(context, screen)
}
