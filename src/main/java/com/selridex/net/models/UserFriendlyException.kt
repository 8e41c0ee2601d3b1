package com.selridex.net.models

/** A backend failure whose body carries errors written for the user; the message joins them. */
class UserFriendlyException(val errors: List<ApiError>?) :
    Exception(errors?.mapNotNull { it.userFriendlyError?.message }?.joinToString("\n")) {
    fun showUserFriendlyError() = android.widget.Toast.makeText(com.selridex.app.App.getInstance(), message, android.widget.Toast.LENGTH_LONG).show()

    fun errorCodesString(): String = errors.orEmpty().joinToString(",") { it.errorCode?.name ?: "" }
}

/** One error of a failed response's body: its code, its description and, when it is meant for the user, its text. */
class ApiError(val userFriendlyError: UserFriendlyError?, val errorCode: FGErrorCode? = null, val errorDesc: String? = null)

class UserFriendlyError(val message: String?, val code: Int? = null)
