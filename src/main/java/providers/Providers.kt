package providers

import android.content.Context
import androidx.annotation.StringRes

/** The app's texts, for code that has no context of its own. */
open class ResourceProvider(private val context: Context) {
    fun getString(@StringRes id: Int): String = context.getString(id)
    fun getFormattedString(@StringRes id: Int, vararg args: Any): String = context.getString(id, *args)
}

/** The app's flavour (which operator's build it is). */
interface FlavourProvider

/** The device's local store. */
interface LocalStorage
