/*
 * Converts a Retrofit railcard detail response into an ApiResult for the callback and prints the
 * body or error text to standard output. Only a successful response with a non-null body becomes
 * ResourceSuccess. A successful response without a body, or any non-2xx response, becomes
 * ResourceError with a descriptive message.
 */
package app.account

import app.railcard.RailcardDetailResponse
import app.resource.ApiResult
import retrofit2.Response

internal class DataResponseCallback(
    private val callback: (ApiResult<RailcardDetailResponse>) -> Unit
) : (Response<RailcardDetailResponse>) -> Unit {

    override fun invoke(response: Response<RailcardDetailResponse>) {
        if (response.isSuccessful) {
            val body = response.body()

            if (body != null) {
                "Response body: $body".let(::println)
                "dataherewithparams: ${body.braroza}".let(::println)

                callback.invoke(ApiResult.ResourceSuccess(body))
            } else {
                callback.invoke(ApiResult.ResourceError(Exception("Response body is null")))
            }
        } else {
            // The errorBody()?.string() text may be null and then appears as "null" in the message.
            val errorResponse = response.errorBody()?.string()
            "Error response: $errorResponse".let(::println)

            // For a 400 whose error text is X, the exception message reads "Error: 400 X".
            callback.invoke(
                ApiResult.ResourceError(Exception("Error: ${response.code()} $errorResponse"))
            )
        }
    }
}
