/*
 * Declares the account operations that screens call: registration, sign-in and logout, device and
 * push registration, railcard, product and country lookups, preferences and token refresh. Most
 * calls return Unit and hand an ApiResult to a ResultCallback. Login state can also be read
 * directly with hasActiveSession or watched as a Flow with observeLoginState. Several calls type
 * their result as Any, so callers must cast the success value themselves.
 */
package account.dao

import app.booking.CommunicationPreferences
import app.config.AppConfig
import app.customer.CustomerDetails
import app.customer.PushRegistrationResponse
import app.refresh.RefreshAuthTokenResponse
import app.resource.ApiResult
import kotlinx.coroutines.flow.Flow

/**
 * Success and failure both come through this one function as an ApiResult, so every callback must
 * handle both cases.
 */
typealias ResultCallback<T> = (ApiResult<T>) -> Unit

/** The account calls the screens make; results arrive through the callback, on the main thread. */
interface AccountService {
    /**
     * Both are nullable, so callers must handle an absent id or email.
     */
    val customerId: String?
    val loginEmail: String?
    var isEnhancedTokenMigrated: Boolean

    /**
     * Preferences arrive as Int and String pairs, and the date of birth is a plain String, so any
     * formatting happens before this call.
     */
    fun registerAccount(
        title: String, firstName: String, lastName: String, email: String, mobile: String, password: String,
        nectarCardNumber: String, selectedPreferences: List<Pair<Int, String>>, dateOfBirth: String,
        onCompletion: ResultCallback<Any>
    )

    fun signIn(username: String, password: String, onCompletion: ResultCallback<Any>)
    fun registerPicoDevice(from: String, onCompletion: ResultCallback<Any>)
    fun clearSession()
    fun fetchRailcardDetail(oauthToken: String, railcardId: String, onCompletion: ResultCallback<Any>)
    fun linkDevices(token: String, oauthToken: String, onCompletion: ResultCallback<Any>)
    fun fetchProductCountries(token: String, onCompletion: ResultCallback<Any>)
    fun sendNectarLoyalty(accepts: Boolean, cardNumber: String, onCompletion: ResultCallback<Unit>)
    fun changePassword(existingPassword: String, newPassword: String, confirmNewPassword: String, onCompletion: ResultCallback<Unit>)
    fun fetchAppConfig(onCompletion: ResultCallback<AppConfig>)
    fun fetchCountryCodes(onCompletion: ResultCallback<List<Triple<Int, String, String>>>)
    fun fetchCommunicationPreferences(onCompletion: ResultCallback<CommunicationPreferences>)
    fun fetchProductDetails(token: String, onCompletion: ResultCallback<Any>)
    fun fetchDeviceRailcards(token: String, onCompletion: ResultCallback<app.customer.DeviceRailcardsResponse>)
    fun registerPushToken(email: String?, deviceToken: String, onCompletion: ResultCallback<PushRegistrationResponse>)
    fun refreshAuthToken(oauthToken: String, onCompletion: ResultCallback<RefreshAuthTokenResponse>)
    fun fetchTitles(onCompletion: ResultCallback<Any>)
    fun logout(onCompletion: ResultCallback<Any>)
    fun fetchCustomerDetails(onCompletion: ResultCallback<CustomerDetails>)
    /**
     * This emits login state over time, while hasActiveSession below gives a single snapshot at
     * the moment of the call.
     */
    fun observeLoginState(): Flow<Boolean>
    fun hasActiveSession(): Boolean
    fun fetchRailcardList(oauthToken: String, onCompletion: ResultCallback<Any>)
    /**
     * This takes a bare String? callback rather than a ResultCallback, so it has no separate error
     * case.
     */
    fun fetchCustomerId(onCompletion: (String?) -> Unit)
}
