package com.selridex.net.models

/** Errors whose text is meant for the user; the message is the first one's text. */
class UserFriendlyException(val errors: List<ErrorItem>) :
    Exception(errors.firstNotNullOfOrNull { it.userFriendlyError?.message }) {
    fun errorCodesString(): String = errors.joinToString(",") { it.errorCode?.name ?: "" }
}
