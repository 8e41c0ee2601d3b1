/*
 * Wraps a Throwable as ApiResult.ResourceError and passes it to a Unit-result callback.
 */
package app.account

import app.resource.ApiResult

internal class ErrorForwarder(
    private val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(ApiResult.ResourceError(error))
    }
}
