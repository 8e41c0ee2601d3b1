/*
 * Wraps a Throwable as ApiResult.ResourceError for the callback that expects id, name and
 * description triples.
 */
package app.account

import app.resource.ApiResult

internal class ListErrorForwarder(
    private val callback: (ApiResult<List<Triple<Int, String, String>>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback.invoke(ApiResult.ResourceError(e))
    }
}
