/*
 * Wraps any failure as ApiResult.ResourceError and passes it to the device link callback.
 */
package app.account

import app.device.DeviceLinkResponse
import app.resource.ApiResult

internal class ErrorHandler(
    private val callback: (ApiResult<DeviceLinkResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(ApiResult.ResourceError(error))
    }
}
