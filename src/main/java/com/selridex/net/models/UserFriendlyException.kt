package com.selridex.net.models

/** A backend failure whose body carries errors written for the user; the message joins them. */
class UserFriendlyException(val errors: List<ApiError>?) :
    Exception(errors?.mapNotNull { it.userFriendlyError?.message }?.joinToString("\n"))

/** One error of a failed response's body. */
class ApiError(val userFriendlyError: UserFriendlyError?)

class UserFriendlyError(val message: String?)
