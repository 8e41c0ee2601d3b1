package carpark

import io.reactivex.disposables.CompositeDisposable

/** Holds the presenter's view while attached and the requests it runs. */
open class BasePresenter<V> {

    private var view: V? = null
    private val disposables = CompositeDisposable()

    open fun attachView(view: V) {
        this.view = view
    }

    /** Drops the view and the requests still running. */
    open fun detach() {
        view = null
        disposables.clear()
    }

    fun getView(): V? = view

    fun getDisposables(): CompositeDisposable = disposables
}
