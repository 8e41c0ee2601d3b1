package zalsanex

import io.reactivex.disposables.CompositeDisposable

/** Holds the search screen's view while attached and the searches it runs. */
abstract class BaseZalsaNexPresenter {

    private var view: ZalsaNexView? = null
    private val compositeDisposable = CompositeDisposable()

    fun attachView(view: ZalsaNexView) {
        this.view = view
    }

    /** Drops the view and the searches still running. */
    fun detachView() {
        view = null
        compositeDisposable.clear()
    }

    fun getView(): ZalsaNexView? = view

    fun getCompositeDisposable(): CompositeDisposable = compositeDisposable

    abstract fun onQueryCleared()
}
