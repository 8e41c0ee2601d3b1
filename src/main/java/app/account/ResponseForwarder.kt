package app.account

import app.resource.ApiResult
import okhttp3.ResponseBody as e0_2

internal class ResponseForwarder(
    private val callback: (ApiResult<Any>) -> Unit
) : (e0_2) -> Unit {
    /**
     * Every body is reported as success; its content is never inspected.
     */
    override fun invoke(body: e0_2) {
        callback.invoke(ApiResult.ResourceSuccess(body))
    }
}
