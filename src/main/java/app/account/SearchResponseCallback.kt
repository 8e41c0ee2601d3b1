/*
 * Converts a Retrofit countries list response into an ApiResult for the callback. It prints the
 * body and its countries, or the error text, to standard output. A successful response with a body
 * yields ResourceSuccess, while a null body or a non-2xx status yields ResourceError.
 */
package app.account

import app.config.CountriesListData
import app.resource.ApiResult
import retrofit2.Response

internal class SearchResponseCallback(
    private val callback: (ApiResult<CountriesListData>) -> Unit
) : (Response<CountriesListData>) -> Unit {

    override fun invoke(response: Response<CountriesListData>) {
        if (response.isSuccessful) {
            val body = response.body()
            // A 2xx reply with no body, such as a 204, still ends as an error.
            if (body != null) {
                "Response body: $body".let(::println)
                "dataherewithparams: ${body.countries}".let(::println)

                callback.invoke(ApiResult.ResourceSuccess(body))
            } else {
                callback.invoke(ApiResult.ResourceError(Exception("Response body is null")))
            }
        } else {
            val errorResponse = response.errorBody()?.string()
            "Error response: $errorResponse".let(::println)

            // Message is "Error: " plus code() and the error text, e.g. "Error: 500 null".
            callback.invoke(
                ApiResult.ResourceError(Exception("Error: ${response.code()} $errorResponse"))
            )
        }
    }
}
