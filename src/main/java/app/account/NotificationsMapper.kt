package app.account

import app.account.model.FareOptionsContainer
import app.booking.Notifications
import com.selridex.net.models.SingleBackendData

internal object NotificationsMapper :
    (SingleBackendData<FareOptionsContainer>) -> Notifications {

    override fun invoke(data: SingleBackendData<FareOptionsContainer>): Notifications {
        // Missing data or reference yields an empty-string reference, never null.
        return Notifications(data.data?.reference.orEmpty())
    }
}
