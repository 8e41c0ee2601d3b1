package app.account

import app.booking.CommunicationPreferences
import app.resource.ApiResult

internal class CommunicationPreferencesErrorForwarder(
    private val callback: (ApiResult<CommunicationPreferences>) -> Unit
) : (Throwable) -> Unit {
    /**
     * Wraps any Throwable as ResourceError for the CommunicationPreferences callback.
     */
    override fun invoke(e: Throwable) {
        callback.invoke(ApiResult.ResourceError(e))
    }
}
