/*
 * Wraps a failure as ApiResult.ResourceError and passes it to the railcard detail callback.
 */
package app.account

import app.railcard.RailcardDetailResponse
import app.resource.ApiResult

internal class DataErrorHandler(
    private val callback: (ApiResult<RailcardDetailResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(ApiResult.ResourceError(error))
    }
}
