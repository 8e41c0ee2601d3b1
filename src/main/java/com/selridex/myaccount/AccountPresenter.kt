/*
 * Lists the calls the account screen makes on its presenter. Two of them have defaults: updateView
 * does nothing, and bindView only forwards to attachView.
 */
package com.selridex.myaccount

import api.ApiError

/** What the account screen asks of its presenter. */
interface AccountPresenter {
    fun showLoading()
    fun refresh()
    fun openDirectory()
    fun onAuthResult(success: Boolean, error: ApiError)
    fun updateView() {}
    fun setDirectoryScreen()
    fun openRegister()
    fun attachView(view: MyAccountView)
    fun checkAccess()
    fun checkAccessOnResume()
    fun refreshIfEnabled()
    fun bindView(view: MyAccountView) = attachView(view)
    fun setLoginScreen()
    fun openLogin()
}
