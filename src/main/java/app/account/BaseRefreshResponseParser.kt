package app.account

import com.selridex.net.models.BaseRefreshResponse
import com.selridex.net.models.UnsupportedLocationError
import com.google.gson.Gson
import retrofit2.o_2

/**
 * Every returned response gets statusCode set from b(), including the error paths.
 */
internal class BaseRefreshResponseParser(
    private val repository: AccountRepositoryImpl
) : (o_2<BaseRefreshResponse>) -> BaseRefreshResponse {

    override fun invoke(apiResponse: o_2<BaseRefreshResponse>): BaseRefreshResponse {
        if (apiResponse.f()) {
            return apiResponse.a()!!.apply { statusCode = apiResponse.b() }
        }

        // A 403 throws UnsupportedLocationError rather than parsing an error body.
        if (apiResponse.b() == 403) {
            throw UnsupportedLocationError()
        }

        repository.errorReporter.putValue(
            "RequestURL",
            apiResponse.h().F().g() + " | " + apiResponse.h().F().i()
        )

        // Gson returns null on empty input, so empty or missing text parses as "{}".
        return Gson().fromJson(
            apiResponse.e()?.j()?.takeIf { it.isNotEmpty() } ?: "{}",
            BaseRefreshResponse::class.java
        ).apply { statusCode = apiResponse.b() }
    }
}
