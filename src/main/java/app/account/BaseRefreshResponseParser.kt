/*
 * Turns a Retrofit response into a BaseRefreshResponse. Success uses the parsed body, a 403 throws
 * UnsupportedLocationError, and any other failure returns an object that Gson parses from the
 * error body rather than an exception.
 */
package app.account

import com.selridex.net.models.BaseRefreshResponse
import com.selridex.net.models.UnsupportedLocationError
import com.google.gson.Gson
import retrofit2.Response

/**
 * Every returned response gets statusCode set from code(), including the error paths.
 */
internal class BaseRefreshResponseParser(
    private val repository: AccountRepositoryImpl
) : (Response<BaseRefreshResponse>) -> BaseRefreshResponse {

    override fun invoke(apiResponse: Response<BaseRefreshResponse>): BaseRefreshResponse {
        if (apiResponse.isSuccessful) {
            return apiResponse.body()!!.apply { statusCode = apiResponse.code() }
        }

        if (apiResponse.code() == 403) {
            throw UnsupportedLocationError()
        }

        // The request URL and method go under the RequestURL key only for non-2xx responses other
        // than 403.
        repository.crashReporter.setCustomKey(
            "RequestURL",
            "${apiResponse.raw().request.url} | ${apiResponse.raw().request.method}"
        )

        // A null or empty error body is replaced with "{}", so Gson still yields an object whose
        // statusCode is then set.
        return Gson().fromJson(
            apiResponse.errorBody()?.string()?.takeIf { it.isNotEmpty() } ?: "{}",
            BaseRefreshResponse::class.java
        ).apply { statusCode = apiResponse.code() }
    }
}
