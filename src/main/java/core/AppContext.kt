package core

import android.content.Context
import com.selridex.app.App

/** The application context, for code that has no other. */
object AppContext {
    fun get(): Context = App.getInstance()
}
