/*
 * Wraps a Throwable as ApiResult.ResourceError and hands it to a callback typed for Any.
 */
package app.account

import app.resource.ApiResult

internal class AnyErrorForwarder(
    private val callback: (ApiResult<Any>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback.invoke(ApiResult.ResourceError(e))
    }
}
