package account.dao

import app.booking.Notifications
import app.config.AppConfig
import app.customer.AccessToken
import app.customer.ProfileInfo
import app.refresh.RefreshAuthTokenResponse
import app.resource.ApiResult
import kotlinx.coroutines.flow.Flow

typealias ResultCallback<T> = (ApiResult<T>) -> Unit

/** The account calls the screens make; results arrive through the callback, on the main thread. */
interface AccountService {
    val customerId: String?
    val loginEmail: String?
    var isEnhancedTokenMigrated: Boolean

    fun registerAccount(
        title: String, firstName: String, lastName: String, email: String, mobile: String, password: String,
        nectarCardNumber: String, selectedPreferences: List<Pair<Int, String>>, dateOfBirth: String,
        onCompletion: ResultCallback<Any>
    )

    fun signIn(username: String, password: String, onCompletion: ResultCallback<Any>)
    fun requestEmailVerification(from: String, onCompletion: ResultCallback<Any>)
    fun clearSession()
    fun updateEmail(id: String, token: String, onCompletion: ResultCallback<Any>)
    fun updatePhone(token: String, oauthToken: String, onCompletion: ResultCallback<Any>)
    fun fetchCustomerById(token: String, onCompletion: ResultCallback<Any>)
    fun updateMarketingConsent(accepts: Boolean, cardNumber: String, onCompletion: ResultCallback<Unit>)
    fun changePassword(existingPassword: String, newPassword: String, confirmNewPassword: String, onCompletion: ResultCallback<Unit>)
    fun fetchAppConfig(onCompletion: ResultCallback<AppConfig>)
    fun fetchCountryCodes(onCompletion: ResultCallback<List<Triple<Int, String, String>>>)
    fun fetchLoyaltyCard(onCompletion: ResultCallback<Notifications>)
    fun resetPassword(token: String, onCompletion: ResultCallback<Any>)
    fun fetchTokenInfo(token: String, onCompletion: ResultCallback<app.customer.DeviceRegisterResponse>)
    fun fetchProfileByEmail(email: String?, deviceToken: String, onCompletion: ResultCallback<ProfileInfo>)
    fun fetchBookings(oauthToken: String, onCompletion: ResultCallback<RefreshAuthTokenResponse>)
    fun fetchAccountInfo(onCompletion: ResultCallback<Any>)
    fun logout(onCompletion: ResultCallback<Any>)
    fun fetchAccessToken(onCompletion: ResultCallback<AccessToken>)
    fun observeLoginState(): Flow<Boolean>
    fun hasActiveSession(): Boolean
    fun deleteAccount(oauthToken: String, onCompletion: ResultCallback<Any>)
    fun fetchDeviceId(onCompletion: (String?) -> Unit)
}
