package app.resource

/** A call's outcome: its value or the error it failed with. */
sealed class ApiResult<out T> {
    data class ResourceSuccess<out T>(val data: T) : ApiResult<T>()
    data class ResourceError(val error: Throwable) : ApiResult<Nothing>()
}
