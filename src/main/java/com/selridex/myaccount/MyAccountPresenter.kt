/*
 * Decides which account screen a MyAccountView shows, from three inputs: whether the
 * AccountService has a live session, a feature toggle and a remote config flag. The screen field
 * is set by setLoginScreen, setDirectoryScreen and openRegister, and refresh or refreshScreen read
 * it. Only DIRECTORY goes through updateView; any other value shows the login screen. All view
 * calls are safe calls, so nothing is shown until attachView has been called. onAuthResult runs
 * two independent when blocks, so one call can show both an auth outcome and an
 * account-availability view.
 */
package com.selridex.myaccount

import account.dao.AccountService
import api.ApiError
import com.selridex.net.models.FGErrorCode
import config.RemoteConfigProvider
import app.resource.FeatureToggles

class MyAccountPresenter(
    private val dao: AccountService,
    private val featureToggle: FeatureToggles,
    private val remoteConfigProvider: RemoteConfigProvider
) : AccountPresenter {

    enum class AccountScreen {
        LOGIN, DIRECTORY, REGISTER
    }

    private var view: MyAccountView? = null
    /**
     * Starts as null, so until a set or open call, refresh shows the login screen and a logged-out
     * updateView passes null to showScreen.
     */
    private var screen: AccountScreen? = null

    private fun refreshScreen() {
        if (screen == AccountScreen.DIRECTORY) {
            updateView()
        } else {
            view?.showLoginScreen()
        }
    }

    override fun showLoading() {
        view?.showProgress()
    }

    override fun refresh() {
        if (screen == AccountScreen.DIRECTORY) {
            updateView()
        } else {
            view?.showLoginScreen()
        }
    }

    override fun openDirectory() {
        setDirectoryScreen()
        updateView()
    }

    /**
     * The first when picks one outcome. A failure with the flag off shows no access, and a failure
     * with the flag on shows access denied. A success carrying the NECTAR_0001 code shows the
     * Nectar error, and any other success refreshes. The second when always runs afterwards. For
     * example, a failed auth with a live session and the flag on shows both access denied and the
     * remote-enabled account.
     */
    override fun onAuthResult(success: Boolean, error: ApiError) {
        val isLoggedIn = dao.hasActiveSession()
        // Compared with true, so any result other than true counts as off.
        val remoteFlag = remoteConfigProvider.isRemoteFlagEnabled() == true

        when {
            !success && !remoteFlag -> view?.showNoAccess()
            !success -> view?.showAccessDenied()
            error.getErrorCode() == FGErrorCode.NECTAR_0001.getErrorCode() -> {
                view?.showNectarError()
            }
            else -> refreshScreen()
        }

        when {
            featureToggle.isFeatureEnabled() && !remoteFlag && isLoggedIn -> {
                view?.showAccountAvailable()
            }
            remoteFlag && isLoggedIn -> {
                view?.showRemoteEnabledAccount()
            }
        }
    }

    /**
     * The session is queried on every call, not cached. A logged-in user gets the content and
     * login state "1" whatever the screen is, while anyone else gets the stored screen and "0".
     */
    override fun updateView() {
        super.updateView()

        view?.run {
            if (dao.hasActiveSession()) {
                showAccountContent()
                setLoginState("1")
            } else {
                showScreen(screen)
                setLoginState("0")
            }
        }
    }

    override fun setDirectoryScreen() {
        screen = AccountScreen.DIRECTORY
    }

    override fun openRegister() {
        screen = AccountScreen.REGISTER
        updateView()
    }

    override fun attachView(view: MyAccountView) {
        this.view = view
    }

    /**
     * Unlike onAuthResult, the remote-enabled branch here also needs the toggle on. With the
     * toggle on, the flag not true and a session, the account-available view is shown. With the
     * toggle on, the flag true and a session, the remote-enabled view is shown. With the toggle
     * off, refreshScreen runs even when the flag is on.
     */
    override fun checkAccess() {
        val isLoggedIn: Boolean = dao.hasActiveSession()

        when {
            featureToggle.isFeatureEnabled() && remoteConfigProvider.isRemoteFlagEnabled() != true && isLoggedIn -> {
                view?.showAccountAvailable()
            }
            featureToggle.isFeatureEnabled() && isLoggedIn -> {
                view?.showRemoteEnabledAccount()
            }
            else -> {
                refreshScreen()
            }
        }
    }

    override fun checkAccessOnResume() {
        // Repeats checkAccess with the toggle off or the remote flag on, so a logged-in user keeps
        // the remote-enabled account view and anyone else gets a refreshed screen.
        if (!featureToggle.isFeatureEnabled() || remoteConfigProvider.isRemoteFlagEnabled() == true) {
            checkAccess()
        }
    }

    override fun refreshIfEnabled() {
        if (featureToggle.isFeatureEnabled()) {
            refreshScreen()
        }
    }

    override fun bindView(view: MyAccountView) {
        super.bindView(view)
    }

    /**
     * Returns null until attachView has run.
     */
    fun getView(): MyAccountView? {
        return this.view
    }

    override fun setLoginScreen() {
        screen = AccountScreen.LOGIN
    }

    override fun openLogin() {
        setLoginScreen()
        updateView()
    }
}
