package app.account

import app.booking.Notifications
import app.resource.ApiResult

internal class NotificationsErrorForwarder(
    private val callback: (ApiResult<Notifications>) -> Unit
) : (Throwable) -> Unit {
    /**
     * Wraps any Throwable as ResourceError for the Notifications callback.
     */
    override fun invoke(e: Throwable) {
        callback.invoke(ApiResult.ResourceError(e))
    }
}
