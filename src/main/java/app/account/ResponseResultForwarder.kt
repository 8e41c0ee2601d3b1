package app.account

import app.booking.UserSession
import app.resource.ApiResult

/**
 * Relays each UserSession ApiResult to callback unchanged, whatever its variant.
 */
internal class ResponseResultForwarder(
    private val callback: (ApiResult<UserSession>) -> Unit
) : (ApiResult<UserSession>) -> Unit {
    override fun invoke(result: ApiResult<UserSession>) {
        callback.invoke(result)
    }
}
