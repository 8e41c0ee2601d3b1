/*
 * Declares feedback operations: SDK registration, custom device and person data, event logging and
 * showing the message center; extends EventLogger.
 */
package app.feedback

import android.app.Application
import android.content.Context

interface ApptentiveClient : EventLogger {
    fun registerApptentive(application: Application)
    fun sendTicketAppInstalled(context : Context)
    override fun logEvent(context : Context?, eventKey: String)
    fun addBusRegionData()
    fun showMessageCenter(context : Context)
    fun addDeviceIdData(context : Context)
}
