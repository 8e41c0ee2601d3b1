package app.account

import app.booking.CommunicationPreferences
import app.resource.ApiResult

internal class CommunicationPreferencesResultForwarder(
    private val callback: (ApiResult<CommunicationPreferences>) -> Unit
) : (ApiResult<CommunicationPreferences>) -> Unit {
    /**
     * Relays each CommunicationPreferences result to callback unchanged, success or error.
     */
    override fun invoke(result: ApiResult<CommunicationPreferences>) {
        callback.invoke(result)
    }
}
