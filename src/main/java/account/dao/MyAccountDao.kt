/*
 * Wraps ApiService account calls and keeps the signed-in state in SecureStorageManager.
 * Registration and sign-in store the returned tokens and customer key along with the email the
 * user entered. They then hand the auth token to AuthDao. Logout sends a request only when a token
 * is stored, then wipes those values and runs every SessionResetTask. The Pico feature toggle
 * decides which token logout sends and whether the last-login email and the local wallet database
 * are kept. Most other methods pass the ApiResult to the callback unchanged, while
 * fetchCustomerDetails also caches customer fields and then runs every PostLoginTask.
 */
package account.dao

import app.resource.ApiResult
import app.resource.FeatureToggles
import analytics.AnalyticsManager
import com.selridex.app.persistence.SecureStorageManager
import auth.AuthDao
import wallet.WalletStore
import tracking.TealiumAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.booking.UserSession
import app.booking.CommunicationPreferences
import app.refresh.RefreshAuthTokenResponse
import app.customer.PushRegistrationResponse
import app.customer.CustomerDetails
import app.config.AppConfig
import cookies.CookieHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Has no state of its own beyond the constructor dependencies and a lazily resolved WalletStore,
 * so each property read goes back to secure storage.
 */
class MyAccountDao(
    private val network: ApiService,
    private val secureStorage: SecureStorageManager,
    private val analyticsManager: AnalyticsManager,
    private val cookieHelper: CookieHelper,
    private val postLoginActions: Set<PostLoginTask>,
    private val postLogoutActions: Set<SessionResetTask>,
    private val featureToggleProvider: FeatureToggles,
    private val authDao: AuthDao,
    private val tealiumAnalytics: TealiumAnalytics
) : AccountService, KoinComponent {

    /**
     * Read from storage on every access, so it is null until fetchCustomerDetails or
     * fetchCustomerId stores an id, and null again after clearSession.
     */
    override val customerId: String?
        get() = secureStorage.getCustomerId()

    override val loginEmail: String?
        get() = secureStorage.getLoginEmail()

    /**
     * Backed by storage in both directions, so a value set here survives restarts and is not reset
     * by logout or clearSession.
     */
    override var isEnhancedTokenMigrated: Boolean
        get() = secureStorage.isEnhancedTokenMigrated()
        set(value) = secureStorage.setEnhancedTokenMigrated(value)


    override fun registerAccount(
        title: String,
        firstName: String,
        lastName: String,
        email: String,
        mobile: String,
        password: String,
        nectarCardNumber: String,
        selectedPreferences: List<Pair<Int, String>>,
        dateOfBirth: String,
        onCompletion: ResultCallback<Any>
    ) {
        // On an error nothing is stored or tracked. On success the stored login email is the email
        // argument, not anything read from the response.
        network.sendRegistration(title, firstName, lastName, email, mobile, password, nectarCardNumber, selectedPreferences, dateOfBirth) { result ->
            when (result) {
                is ApiResult.ResourceSuccess -> {
                    storeLogin(result.data.userSession, email)
                    tealiumAnalytics.trackUser(
                        email,
                        "user_register"
                    )
                    onCompletion(result)
                }
                is ApiResult.ResourceError   -> onCompletion(result)
            }
        }
    }

    override fun signIn(email: String, password: String, onCompletion: ResultCallback<Any>) {
        network.loginWithPassword(email, password) {
            when (it) {
                is ApiResult.ResourceSuccess -> {
                    // Clear records based on different email
                    if (!featureToggleProvider.isPicoEnabled() && (email != secureStorage.getLastLoginEmail())) {
                        // Runs before storeLogin below, which overwrites the last-login email. If
                        // the order were swapped, the comparison would always match and a
                        // different user's wallet would survive.
                        clearWalletDb()
                    }

                    storeLogin(it.data, email)
                    tealiumAnalytics.trackUser(email, "user_login")

                    onCompletion(it)
                }
                is ApiResult.ResourceError   -> onCompletion(it)
            }
        }
    }

    /**
     * Overwrites every credential field at once, so a second sign-in replaces the first rather
     * than mixing tokens from two accounts.
     */
    private fun storeLogin(result: UserSession, emailAddress: String) {
        secureStorage.setUserAuthToken(result.userAuthToken)
        secureStorage.setRefreshToken(result.refreshToken)
        secureStorage.setCustomerKey(result.customerKey)
        secureStorage.setLoginEmail(emailAddress)
        // The last-login email is only written when Pico is off, matching signIn, which only
        // compares against it in that mode.
        if (!featureToggleProvider.isPicoEnabled()) {
            secureStorage.setLastLoginEmail(emailAddress)
        }
        cookieHelper.clear()
        analyticsManager.reset()
        // Storage is written first, so hasActiveSession already sees the new token and email by
        // the time AuthDao learns of it.
        authDao.saveToken(result.userAuthToken)
    }

    override fun registerPicoDevice(from: String, onCompletion: ResultCallback<Any>) {
        network.registerPicoDevice(from) {
            when (it) {
                is ApiResult.ResourceSuccess -> onCompletion(it)
                is ApiResult.ResourceError   -> onCompletion(it)
            }
        }
    }

    /**
     * Removes the cached customer id, names and signed string but leaves the tokens alone. On its
     * own it does not log the user out, and clearStoredLogin calls it last.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    override fun clearSession() {
        secureStorage.removeCustomerId()
        secureStorage.removeCustomerFirstName()
        secureStorage.removeCustomerLastName()
        secureStorage.removeSignedString()
    }

    override fun fetchRailcardDetail(oauthToken: String, railcardId: String, onCompletion: ResultCallback<Any>) {
        network.fetchRailcardDetail(railcardId, oauthToken) {
            when (it) {
                is ApiResult.ResourceSuccess -> onCompletion(it)
                is ApiResult.ResourceError   -> onCompletion(it)
            }
        }
    }

    override fun linkDevices(token: String, oauthToken: String, onCompletion: ResultCallback<Any>) {
        println("methodcalledere")
        network.linkDevices(token, oauthToken) {
            when (it) {
                is ApiResult.ResourceSuccess -> onCompletion(it)
                is ApiResult.ResourceError   -> onCompletion(it)
            }
        }
    }



    override fun fetchProductCountries(token: String, onCompletion: ResultCallback<Any>) {
        network.fetchProductCountries(token) {
            when (it) {
                is ApiResult.ResourceSuccess -> onCompletion(it)
                is ApiResult.ResourceError   -> onCompletion(it)
            }
        }
    }

    override fun sendNectarLoyalty(accepts: Boolean, cardNumber: String, onCompletion: ResultCallback<Unit>) {
        // The callback goes straight to the network layer, so any ApiResult it produces reaches
        // the caller without passing through this class.
        network.sendNectarLoyalty(accepts, cardNumber, onCompletion)
    }

    override fun changePassword(existingPassword: String, newPassword: String, confirmNewPassword: String, onCompletion: ResultCallback<Unit>) {
        network.sendPasswordChange(existingPassword, newPassword, confirmNewPassword) {
            onCompletion(it)
        }
    }

    override fun fetchAppConfig(onCompletion: ResultCallback<AppConfig>) {
        network.fetchAppConfig(onCompletion)
    }

    override fun fetchCountryCodes(onCompletion: ResultCallback<List<Triple<Int, String, String>>>) {
        network.fetchCountries(onCompletion)
    }

    override fun fetchCommunicationPreferences(onCompletion: ResultCallback<CommunicationPreferences>) {
        network.fetchCommunicationPreferences(onCompletion)
    }

    override fun fetchProductDetails(token: String, onCompletion: ResultCallback<Any>) {
        network.fetchProductDetails(token) {
            when (it) {
                is ApiResult.ResourceSuccess -> onCompletion(it)
                is ApiResult.ResourceError   -> onCompletion(it)
            }
        }
    }

    override fun fetchDeviceRailcards(token: String, onCompletion: ResultCallback<app.customer.DeviceRailcardsResponse>) {
        network.fetchDeviceRailcards(token) {
            when (it) {
                is ApiResult.ResourceSuccess -> onCompletion(it)
                is ApiResult.ResourceError   -> onCompletion(it)
            }
        }
    }

    override fun registerPushToken(
        email: String?,
        deviceToken: String,
        onCompletion: ResultCallback<PushRegistrationResponse>
    ) {
        network.registerPushToken(email, deviceToken) {
            when (it) {
                is ApiResult.ResourceSuccess -> {
                    // The signed string is saved only when the response is flagged as signed and
                    // carries a non-null value. Otherwise any previously stored string stays in
                    // place.
                    if (it.data.isSigned) {
                        it.data.signedString?.let { state -> secureStorage.setSignedString(state) }
                    }
                    onCompletion(it)
                }
                is ApiResult.ResourceError   -> onCompletion(it)
            }
        }
    }

    override fun refreshAuthToken(oauthToken: String, onCompletion: ResultCallback<RefreshAuthTokenResponse>) {
        network.refreshAuthToken(oauthToken) {
            when (it) {
                is ApiResult.ResourceSuccess -> onCompletion(it)
                is ApiResult.ResourceError   -> onCompletion(it)
            }
        }
    }

    override fun fetchTitles(onCompletion: ResultCallback<Any>) {
        network.fetchTitles() {
            when (it) {
                is ApiResult.ResourceSuccess -> onCompletion(it)
                is ApiResult.ResourceError   -> onCompletion(it)
            }
        }
    }

    override fun logout(onCompletion: ResultCallback<Any>) {
        // With Pico on, the refresh token is sent and no logout event is tracked. With Pico off,
        // the logout event is tracked before the user auth token is read and sent.
        val authToken = if (featureToggleProvider.isPicoEnabled()) {
            secureStorage.getRefreshToken()
        } else {
            tealiumAnalytics.trackEvent("user_logout")
            secureStorage.getUserAuthToken()
        }
        // With no stored token, no request is made; local session data is cleared all the same.
        authToken?.let { token ->
            network.sendLogout(token) {
                // The network result is not inspected, so local data is cleared and success
                // reported even when the logout request fails. Post-logout tasks run only after
                // the caller's callback returns.
                clearStoredLogin()
                onCompletion(ApiResult.ResourceSuccess(true))
                for (action in postLogoutActions) action.execute()
            }
        } ?: run {
            clearStoredLogin()
            onCompletion(ApiResult.ResourceSuccess(true))
            for (action in postLogoutActions) action.execute()
        }
    }

    override fun fetchCustomerDetails(onCompletion: ResultCallback<CustomerDetails>) {
        network.fetchCustomerDetails {
            when (it) {
                is ApiResult.ResourceSuccess -> {
                    // Only a success caches the id and names. These are the same fields
                    // clearSession later removes.
                    secureStorage.setCustomerId(it.data.customer.customerId)
                    secureStorage.setCustomerFirstName(it.data.customer.firstName)
                    secureStorage.setCustomerLastName(it.data.customer.lastName)
                    onCompletion(it)

                }
                else                         -> onCompletion(it)
            }

            // Sits outside the when, so post-login tasks run after every response, errors
            // included, and only after the caller's callback has run.
            for (action in postLoginActions) action.execute()
        }
    }

    override fun observeLoginState(): Flow<Boolean> {
        // The value emitted upstream is discarded and storage is checked again each time. The flow
        // can therefore report false even when AuthDao signals a login, if the login email is
        // missing.
        return authDao.observeLoggedIn().map { hasActiveSession() }
    }

    /**
     * Both values must be present: with a stored token and a login email of "  ", isBlank is true
     * and the result is false; with no token the email is never read.
     */
    override fun hasActiveSession(): Boolean {
        val userAuthToken = secureStorage.getUserAuthToken()
        userAuthToken?.let {
            val loginEmail = secureStorage.getLoginEmail()

            return loginEmail != null && !loginEmail.isBlank()
        }
        return false
    }

    private fun clearStoredLogin() {
        secureStorage.removeUserAuthToken()
        secureStorage.removeRefreshToken()
        secureStorage.removeCustomerKey()
        secureStorage.removeLoginEmail()
        // Tokens, customer key, login email and wallet are removed in every mode. The Pico branch
        // below only adds to this.
        secureStorage.removeWallet()

        // Pico compatibility
        if (!featureToggleProvider.isPicoEnabled()) {
            secureStorage.removeLastLoginEmail()
            // Runs only when Pico is off, the same condition under which signIn clears the wallet
            // for a new email.
            clearWalletDb()
        }

        authDao.logout()
        analyticsManager.reset()
        // Cached customer fields go last, after AuthDao and analytics are reset, so a full logout
        // leaves none of the fields set by fetchCustomerDetails.
        clearSession()
    }

    /**
     * Kotlin's default lazy is synchronized, so WalletStore is fetched from Koin once, on first
     * use, even if several threads clear the wallet.
     */
    private val storeLazy = lazy { get<WalletStore>() }

    private fun getStore(): WalletStore = storeLazy.value

    override fun fetchRailcardList(oauthToken: String, onCompletion: ResultCallback<Any>) {
        network.fetchRailcardList(
            "FAN",
            oauthToken.toString())
        {
            when (it) {
                is ApiResult.ResourceSuccess -> onCompletion(it)
                is ApiResult.ResourceError   -> onCompletion(it)
            }
        }


    }

    /**
     * Calls the same endpoint as fetchCustomerDetails but stores only the id, gives null for any
     * non-success result and runs no post-login tasks.
     */
    override fun fetchCustomerId(onCompletion: (String?) -> Unit) {
        network.fetchCustomerDetails {
            when (it) {
                is ApiResult.ResourceSuccess -> {
                    secureStorage.setCustomerId(it.data.customer.customerId)
                    onCompletion(it.data.customer.customerId)
                }
                else                         -> onCompletion(null)
            }
        }
    }

    private fun clearWalletDb() {

        // Blocks the calling thread, often a network callback, until the wallet is cleared. This
        // lets signIn and logout carry on only once the old wallet is gone.
        runBlocking(Dispatchers.Default) {
            getStore().clearWallet()
        }
    }
}
