package app.account

import app.account.model.CommunicationPreferencesWidget
import app.booking.Notifications
import com.selridex.net.models.SingleBackendData

internal object NotificationsMapper :
    (SingleBackendData<CommunicationPreferencesWidget>) -> Notifications {

    override fun invoke(data: SingleBackendData<CommunicationPreferencesWidget>): Notifications {
        // Missing data or reference yields an empty-string reference, never null.
        return Notifications(data.data?.reference.orEmpty())
    }
}
