package app.account

import app.booking.Notifications
import app.resource.ApiResult

internal class NotificationsResultForwarder(
    private val callback: (ApiResult<Notifications>) -> Unit
) : (ApiResult<Notifications>) -> Unit {
    /**
     * Relays each Notifications result to callback unchanged, success or error.
     */
    override fun invoke(result: ApiResult<Notifications>) {
        callback.invoke(result)
    }
}
