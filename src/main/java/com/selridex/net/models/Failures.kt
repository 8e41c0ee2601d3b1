package com.selridex.net.models

import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

/**
 * Gives a successful response's body; a failed one becomes an error: a UserFriendlyException
 * when its body carries errors for the user ({"errors":[{"userFriendlyError":{"message":...}}]}),
 * otherwise an HttpException.
 */
fun <T> Single<Response<T>>.failuresToException(): Single<T> = map { response ->
    if (response.isSuccessful) return@map response.body()!!
    val errors = runCatching {
        val body = JsonParser.parseString(response.errorBody()!!.string()).asJsonObject
        Gson().fromJson(body.get("errors"), Array<ApiError>::class.java).toList()
    }.getOrNull()
    throw if (errors.isNullOrEmpty()) HttpException(response) else UserFriendlyException(errors)
}
