package app.account

import app.booking.BookingResult
import app.resource.ApiResult

/**
 * Relays each BookingResult ApiResult to callback unchanged, whatever its variant.
 */
internal class ResponseResultForwarder(
    private val callback: (ApiResult<BookingResult>) -> Unit
) : (ApiResult<BookingResult>) -> Unit {
    override fun invoke(result: ApiResult<BookingResult>) {
        callback.invoke(result)
    }
}
