/*
 * Passes each failure through the repository's mapLockoutError before wrapping it as
 * ApiResult.ResourceError for the user session callback.
 */
package app.account

import app.booking.UserSession
import app.resource.ApiResult

internal class ErrorMappingForwarder(
    private val callback: (ApiResult<UserSession>) -> Unit,
    private val repository: AccountRepositoryImpl
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(ApiResult.ResourceError(repository.mapLockoutError(error)))
    }
}
