/*
 * Implementers supply the nine on* events; each track* default forwards to exactly one of them, so
 * callers can use either naming.
 */
package login

import android.content.Context

/**
 * The login screen's analytics. The presenter's track* names are the same events under the
 * names it calls them by.
 */
interface LoginAnalytics {
    fun onScreenView()
    fun onLoginOpened(context: Context?)
    fun onLoginErrorDismissed(context: Context?)
    fun onForgotPasswordClicked()
    fun onRegisterHereClicked()
    fun onSignInClicked(isAuthenticated: Boolean)
    fun onInvalidCredentialsError()
    fun onAccountLockedError()
    fun onGeneralErrorOccurred(error: String?)

    fun trackCreateAccountClicked() = onRegisterHereClicked()
    fun trackForgotPasswordClicked() = onForgotPasswordClicked()
    fun trackLoginPageOpened() = onScreenView()
    /**
     * This and trackSignInPageShown both reach onLoginOpened, so the two cannot be told apart
     * downstream.
     */
    fun trackLoginScreenShown(context: Context?) = onLoginOpened(context)
    fun trackSignInPageShown(context: Context?) = onLoginOpened(context)
    fun trackSignInClicked(isAuthenticated: Boolean) = onSignInClicked(isAuthenticated)
    /**
     * Reported as an account locked error.
     */
    fun trackUserFriendlyError() = onAccountLockedError()
    fun trackInvalidInputError() = onInvalidCredentialsError()
    /**
     * The message is passed on as the general error's text.
     */
    fun trackLoginFailure(message: String) = onGeneralErrorOccurred(message)
}
