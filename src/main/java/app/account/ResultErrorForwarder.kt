/*
 * Wraps a failure as ApiResult.ResourceError and passes it to the app config callback.
 */
package app.account

import app.config.AppConfig
import app.resource.ApiResult

internal class ResultErrorForwarder(
    private val callback: (ApiResult<AppConfig>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback.invoke(ApiResult.ResourceError(e))
    }
}
