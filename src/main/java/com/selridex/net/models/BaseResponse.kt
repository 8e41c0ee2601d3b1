package com.selridex.net.models

/** A backend reply: its HTTP status and the errors it carries (user-friendly ones, coded ones, plain ones). */
open class BaseResponse {
    var statusCode: Int = 0
    var errors: List<ApiError> = emptyList()

    val isSuccessful: Boolean get() = statusCode in 200..299
    val userFriendlyErrors: List<UserFriendlyError> get() = errors.mapNotNull { it.userFriendlyError }
    val errorsCodes: List<FGErrorCode> get() = errors.mapNotNull { it.errorCode }
}
