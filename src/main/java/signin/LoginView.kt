/*
 * Callbacks a presenter uses to drive the login screen: two navigations, prefilling the email,
 * three field errors, a loading state, five kinds of failure, and clearing errors.
 */
package signin

import com.selridex.net.models.UserFriendlyException

/** The login screen as LoginPresenter drives it. */
interface LoginView {
    fun navigateToCreateAccount()
    fun navigateToForgotPassword()
    fun setEmail(email: String)
    fun showEmailEmpty()
    fun showEmailInvalid()
    fun showPasswordError()
    fun showLoading()
    fun hideLoading()
    fun showUserFriendlyError(error: UserFriendlyException)
    fun showGenericError()
    fun showUnsupportedLocation()
    fun showServerError()
    fun showInvalidInput()
    fun clearErrors()
}
