/*
 * Lists the screen changes MyAccountPresenter can request. MyAccountContainerActivity carries them
 * out by switching its panels, forms and message.
 */
package com.selridex.myaccount

/** The account screen as MyAccountPresenter drives it. */
interface MyAccountView {
    fun showLoginScreen()
    fun showProgress()
    fun showNoAccess()
    fun showAccessDenied()
    fun showNectarError()
    fun showAccountAvailable()
    fun showRemoteEnabledAccount()
    fun showAccountContent()
    fun setLoginState(state: String)
    fun showScreen(screen: MyAccountPresenter.AccountScreen?)
}
