package com.selridex.net.models

/** A backend reply: its HTTP status and the errors it carries (user-friendly ones, coded ones, plain ones). */
open class BaseResponse {
    var statusCode: Int = 0
    var errors: List<ErrorItem> = emptyList()

    val isSuccessful: Boolean get() = statusCode in 200..299 && errors.isEmpty()
    val userFriendlyErrors: List<UserFriendlyError> get() = errors.mapNotNull { it.userFriendlyError }
    val errorsCodes: List<FGErrorCode> get() = errors.mapNotNull { it.errorCode }
}

/** One error of a reply: its code, its description and, when it is meant for the user, its text. */
class ErrorItem(val errorCode: FGErrorCode? = null, val errorDesc: String? = null, val userFriendlyError: UserFriendlyError? = null)

class UserFriendlyError(val code: Int? = null, val message: String? = null)
