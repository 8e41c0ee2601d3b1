/*
 * Implements ApptentiveClient by forwarding each call to the Apptentive SDK singleton, mostly as
 * custom device or person data. registerApptentive configures and registers the SDK with the
 * Application and links the Firebase push token. The other methods only forward values, event keys
 * or a message-center request to the SDK.
 */
package app.feedback

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.provider.Settings

import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.ApptentiveConfiguration

import com.selridex.app.persistence.PreferencesManager
import com.google.firebase.iid.FirebaseInstanceId

class ApptentiveFeedbackHelper(
    private val mPreferencesManager: PreferencesManager
) : ApptentiveClient {

    override fun sendTicketAppInstalled(context: Context) {
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity, so either case is reported as not installed.
        val mTicketAppIsInstalled: Boolean =
            context.packageManager.getLaunchIntentForPackage("com.selridex.first.mtickets") != null
        val valueForApptentive = when {
            mTicketAppIsInstalled -> "mTicket App Installed"
            else -> "mTicket App NOT installed"
        }

        Apptentive.addCustomDeviceData("mTickets App Installed", valueForApptentive)
    }

    override fun registerApptentive(application: Application) {
        val configuration: ApptentiveConfiguration =
            ApptentiveConfiguration("APPTENTIVE_KEY_PLACEHOLDER", "APPTENTIVE_SIGNATURE_PLACEHOLDER")
        configuration.shouldSanitizeLogMessages = true
        Apptentive.register(application, configuration)
        // The token can be null, for example before Firebase has issued one; then push integration
        // is skipped while registration still stands.
        val registrationToken = FirebaseInstanceId.getInstance().token
        registrationToken?.let {
            Apptentive.setPushNotificationIntegration(application, 0, it)
        }
    }

    override fun logEvent(context: Context?, eventKey: String) {
        Apptentive.engage(eventKey)
    }

    override fun addBusRegionData() {
        // Nothing is sent when no region has been stored in preferences.
        mPreferencesManager.getRegionSelected()?.let {
            Apptentive.addCustomPersonData("Bus Region", it.name)
        }
    }

    override fun showMessageCenter(context: Context) {
        Apptentive.showMessageCenter()
    }

    @SuppressLint("HardwareIds")
    override fun addDeviceIdData(context: Context) {
        // The Android ID is sent as person data, so it ties feedback to this device.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        Apptentive.addCustomPersonData("Device Id", androidId)
    }
}
