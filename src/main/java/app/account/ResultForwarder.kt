/*
 * Relays each Unit ApiResult to the callback unchanged, whatever its variant.
 */
package app.account

import app.resource.ApiResult

internal class ResultForwarder(
    private val callback: (ApiResult<Unit>) -> Unit
) : (ApiResult<Unit>) -> Unit {
    override fun invoke(result: ApiResult<Unit>) {
        callback.invoke(result)
    }
}
