package com.selridex.app.persistence

/** Carries the saved place editor's result back to the screen that opened it. */
object SavedPlaceExtrasSingleton {
    var onActivityResultBuilder: SavedPlace.Builder? = null
}
