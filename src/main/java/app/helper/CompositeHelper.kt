package app.helper

import io.reactivex.disposables.CompositeDisposable

/** The requests a screen runs, dropped together when it goes. */
class CompositeHelper {
    val disposables = CompositeDisposable()

    fun clear() = disposables.clear()
}
