package mvp

/** A presenter that talks to its view while one is attached. */
open class BasePresenter<V> {
    private var attached: V? = null

    fun attachView(view: V) { attached = view }

    fun detachView() { attached = null }

    fun getView(): V? = attached
}
