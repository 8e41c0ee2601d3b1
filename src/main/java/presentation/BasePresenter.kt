package presentation

/** A presenter of a view of type V. */
abstract class BasePresenter<V>
