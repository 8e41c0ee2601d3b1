package mvp

/** A presenter bound to its view. */
interface BaseView<T> {
    fun setView(view: T)
}

/** A screen that shows an error in a dialog. */
interface ErrorDialogHelper {
    fun showErrorDialog(title: String?, message: String?)
}
