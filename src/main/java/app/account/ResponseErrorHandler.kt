/*
 * Wraps a failure as ApiResult.ResourceError and passes it to the countries list callback.
 */
package app.account

import app.config.CountriesListData
import app.resource.ApiResult

internal class ResponseErrorHandler(
    private val callback: (ApiResult<CountriesListData>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(ApiResult.ResourceError(error))
    }
}
