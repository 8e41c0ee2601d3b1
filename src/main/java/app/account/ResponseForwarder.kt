/*
 * Wraps a raw ResponseBody, without reading it, as ApiResult.ResourceSuccess for a callback typed
 * on Any.
 */
package app.account

import app.resource.ApiResult
import okhttp3.ResponseBody

internal class ResponseForwarder(
    private val callback: (ApiResult<Any>) -> Unit
) : (ResponseBody) -> Unit {
    override fun invoke(body: ResponseBody) {
        callback.invoke(ApiResult.ResourceSuccess(body))
    }
}
