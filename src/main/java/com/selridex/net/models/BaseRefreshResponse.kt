package com.selridex.net.models

open class BaseRefreshResponse : BaseResponse() {
    companion object {
        /** What an absent error body is read as. */
        const val EMPTY_JSON_RESPONSE = "{}"
    }
}
