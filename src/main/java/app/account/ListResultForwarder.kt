/*
 * Relays each triple-list ApiResult to the callback unchanged, whether it is a success or an
 * error.
 */
package app.account

import app.resource.ApiResult

internal class ListResultForwarder(
    private val callback: (ApiResult<List<Triple<Int, String, String>>>) -> Unit
) : (ApiResult<List<Triple<Int, String, String>>>) -> Unit {
    override fun invoke(result: ApiResult<List<Triple<Int, String, String>>>) {
        callback.invoke(result)
    }
}
