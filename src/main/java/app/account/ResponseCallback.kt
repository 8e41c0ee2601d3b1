/*
 * Converts a Retrofit device link response into an ApiResult for the callback. Only a successful
 * response with a non-null body yields ResourceSuccess. A missing body gives a ResourceError
 * saying so, and a non-2xx response gives one that carries the status code and error body text.
 */
package app.account

import app.device.DeviceLinkResponse
import app.resource.ApiResult
import retrofit2.Response

internal class ResponseCallback(
    private val callback: (ApiResult<DeviceLinkResponse>) -> Unit
) : (Response<DeviceLinkResponse>) -> Unit {

    override fun invoke(response: Response<DeviceLinkResponse>) {
        if (response.isSuccessful) {
            val body = response.body()

            if (body != null) {
                callback.invoke(ApiResult.ResourceSuccess(body))
            } else {
                callback.invoke(ApiResult.ResourceError(Exception("Response body is null")))
            }
        } else {
            val errorResponse = response.errorBody()?.string()

            // Message joins code() and the errorBody()?.string() text, e.g. "Error: 404 null" when absent.
            callback.invoke(
                ApiResult.ResourceError(Exception("Error: ${response.code()} $errorResponse"))
            )
        }
    }
}
