package util

import com.google.gson.Gson

object JsonUtils {
    /** Null for null or unparsable text. */
    fun <T> fromJson(json: String?, type: Class<T>): T? =
        json?.let { runCatching { Gson().fromJson(it, type) }.getOrNull() }
}
