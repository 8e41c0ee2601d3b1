/*
 * Declares the backend calls behind the account operations, one method per request. Each returns
 * Unit and passes an ApiResult of a concrete response type to its callback. Where AccountService
 * uses Any, this interface names the type, for example UserSession for login and SubmitResult for
 * registration. Some signatures order or name their token arguments differently from
 * AccountService, which matters when wiring one to the other.
 */
package account.dao

import app.booking.UserSession
import app.booking.CommunicationPreferences
import app.config.AppConfig
import app.config.CountriesListData
import app.customer.CustomerDetails
import app.customer.TitlesResponse
import app.customer.DeviceRailcardsResponse
import app.customer.PushRegistrationResponse
import app.device.AddCardResponse
import app.device.DeviceLinkResponse
import app.product.ProductDetailsResponse
import app.railcard.RailcardDetailResponse
import app.railcardlist.RailcardListResponse
import app.refresh.RefreshAuthTokenResponse
import app.resource.ApiResult
import domain.SubmitResult

/** The account DAO's network port: one backend call each, the result through the callback. */
interface ApiService {
    fun fetchAppConfig(onCompletion: (ApiResult<AppConfig>) -> Unit)
    fun sendNectarLoyalty(accepts: Boolean, cardNumber: String, onCompletion: (ApiResult<Unit>) -> Unit)
    /**
     * This yields a UserSession, whereas AccountService.signIn reports Any.
     */
    fun loginWithPassword(username: String, password: String, onCompletion: (ApiResult<UserSession>) -> Unit)
    fun sendRegistration(
        title: String, firstName: String, lastName: String, email: String, mobile: String, password: String,
        nectarCardNumber: String, selectedPreferences: List<Pair<Int, String>>, dateOfBirth: String,
        onCompletion: (ApiResult<SubmitResult>) -> Unit
    )
    fun fetchCountries(onCompletion: (ApiResult<List<Triple<Int, String, String>>>) -> Unit)
    /**
     * The single token argument is named from here, while AccountService calls it oauthToken.
     */
    fun refreshAuthToken(from: String, onCompletion: (ApiResult<RefreshAuthTokenResponse>) -> Unit)
    /**
     * The logout result stays untyped as Any, the same as in AccountService.
     */
    fun sendLogout(credentials: String, onCompletion: (ApiResult<Any>) -> Unit)
    fun sendPasswordChange(existingPassword: String, newPassword: String, confirmNewPassword: String, onCompletion: (ApiResult<Unit>) -> Unit)
    /**
     * The token may be null, matching the nullable email accepted by
     * AccountService.registerPushToken.
     */
    fun registerPushToken(token: String?, deviceToken: String, onCompletion: (ApiResult<PushRegistrationResponse>) -> Unit)
    fun fetchTitles(onCompletion: (ApiResult<TitlesResponse>) -> Unit)
    fun fetchCommunicationPreferences(onCompletion: (ApiResult<CommunicationPreferences>) -> Unit)
    fun fetchCustomerDetails(onCompletion: (ApiResult<CustomerDetails>) -> Unit)
    fun fetchDeviceRailcards(oautToken: String, onCompletion: (ApiResult<DeviceRailcardsResponse>) -> Unit)
    /**
     * This takes two tokens, while AccountService.fetchRailcardList takes only one.
     */
    fun fetchRailcardList(token: String, oautToken: String, onCompletion: (ApiResult<RailcardListResponse>) -> Unit)
    fun fetchProductDetails(token: String, onCompletion: (ApiResult<ProductDetailsResponse>) -> Unit)
    fun registerPicoDevice(token: String, onCompletion: (ApiResult<AddCardResponse>) -> Unit)
    /**
     * The railcard id comes before the token here, the reverse of
     * AccountService.fetchRailcardDetail, so arguments must be swapped when forwarding.
     */
    fun fetchRailcardDetail(railcardId: String, oauthToken: String, onCompletion: (ApiResult<RailcardDetailResponse>) -> Unit)
    fun fetchProductCountries(token: String, onCompletion: (ApiResult<CountriesListData>) -> Unit)
    fun linkDevices(token: String, oautToken: String, onCompletion: (ApiResult<DeviceLinkResponse>) -> Unit)
}
