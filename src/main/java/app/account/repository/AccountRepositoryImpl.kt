/*
 * Bridges the account screens to a Retrofit service. Each public method starts a service call,
 * turns the HTTP Response into a result object or an error, and delivers an ApiResult to the
 * caller's callback through small forwarder classes. Several calls share ErrorResponseMapper or
 * RefreshResponseMapper. These stamp the HTTP status on the body, throw UnsupportedLocationError
 * on 403, and parse any other error body into the same type, so those failures arrive as values.
 * Standard device registration stores its token in the landing-page and JWT token managers, while
 * the pico and refresh paths use the TokenManager singleton, which getPicoRegisterDeviceSingle
 * checks before going to the network. setNectar chains a login call and then a device
 * registration, choosing pico or standard endpoints by feature toggle.
 */
package app.account.repository

import app.account.RefreshAuthTokenRequest
import app.account.TrainApiService as ApiService
import android.text.TextUtils
import app.resource.ApiResult
import com.selridex.myaccount.addrailcardmodule.TokenManager
import com.selridex.net.models.BaseRefreshResponse
import com.selridex.net.models.UnsupportedLocationError
import com.google.gson.Gson
import core.AppContext
import io.reactivex.Single
import app.customer.CustomerDetails
import app.customer.TitlesResponse
import app.customer.DeviceRegisterRequest
import app.device.AddCardResponse as DeviceRegisterResponse
import app.customer.CustomerDetails as ProfileInfo
import login.RegisterRequest
import app.account.model.DataModel
import domain.SubmitResult
import app.railcardlist.RailcardListResponse
import app.refresh.RefreshAuthTokenResponse
import retrofit2.Response

/**
 * Implements [AccountRepository] operations via Retrofit service.
 *
 * @property accountApiService Retrofit implementation
 * @property landingPageAuthTokenManager - auth token manager to store access token and fetch from the storage
 * @property deviceSettings - access to app settings
 * @property featureTogglesMobile - list of feature flags
 * @property uberEtaJwtTokenManager token manager to store uber eta jwt token and fetch from the storage
 * @param errorReporter - error logging wrapper
 */
class AccountRepositoryImpl(
    private val accountApiService: ApiService,
    val landingPageAuthTokenManager: LandingPageAuthTokenManager,
    private val deviceSettings: DeviceSettings,
    private val featureTogglesMobile: FeatureTogglesMobile,
    private val uberEtaJwtTokenManager: UberEtaJwtTokenManager,
    private val errorReporter: ErrorReporter
) : AccountRepository {

    /**
     * The profile fetch runs through ErrorResponseMapper, so a non-403 failure arrives as a
     * ProfileInfo carrying its HTTP status rather than as an error. A null ProfileInfo is rejected
     * by NonNullDataValidator, and thrown errors reach the callback through ProfileErrorForwarder
     * as ResourceError.
     */
    override fun getProfileInfo(callback: ApiResult<ProfileInfo>.() -> Unit) {
        accountApiService.getProfileInfo()
            .map(ErrorResponseMapper(this))
            .successValidator(NonNullDataValidator)
            .onSuccess(ResultForwarder(callback))
            .onError(ProfileErrorForwarder(callback))
            .execute()
    }

    /**
     * Deletes the schedule item identified by scheduleId, sending eTag with it. Responses go
     * through the same ErrorResponseMapper and NonNullDataValidator steps as getProfileInfo.
     */
    override fun deleteScheduleItem(eTag: String, scheduleId: String, callback: ApiResult<Unit>.() -> Unit) {
        accountApiService.deleteSchedule(eTag, scheduleId)
            .map(ErrorResponseMapper(this))
            .successValidator(NonNullDataValidator)
            .onSuccess(ScheduleDeleteResultForwarder(callback))
            .onError(DeleteErrorForwarder(callback))
            .execute()
    }

    /**
     * Same pipeline as deleteScheduleItem, with marketingCarrier passed as an extra argument. Both
     * delete methods share DeleteErrorForwarder for thrown errors.
     */
    override fun deleteBooking(eTag: String, scheduleId: String, marketingCarrier: String, callback: ApiResult<Unit>.() -> Unit) {
        accountApiService.deleteBooking(eTag, scheduleId, marketingCarrier)
            .map(ErrorResponseMapper(this))
            .successValidator(NonNullDataValidator)
            .onSuccess(BookingDeleteResultForwarder(callback))
            .onError(DeleteErrorForwarder(callback))
            .execute()
    }

    /**
     * No mapper is applied here, so DataResponseLogger receives the raw Response and decides
     * success or failure itself from isSuccessful and the body.
     */
    override fun getSchedule(scheduleId: String, ref: String, callback: ApiResult<DataModel>.() -> Unit) {
        accountApiService.getSchedule(scheduleId, ref)
            .onSuccess(DataResponseLogger(callback))
            .onError(ScheduleErrorForwarder(callback))

            .execute()
    }


    /**
     * Delegates to getRegisterDeviceSingle, so a successful call stores the returned access token
     * in both token managers before ApiResponseCallback runs.
     */
    override fun registerDevice(request: RegisterRequest, callback: ApiResult<DeviceRegisterResponse>.() -> Unit) {
        getRegisterDeviceSingle(request)
            .onSuccess(ApiResponseCallback(callback))
            .onError(LoggingErrorForwarder(callback))
            .execute()
    }

    /**
     * Singleton toggle source read by both setNectar and UserLoginFlow. The pico check is
     * evaluated separately for the login step and for the registration step.
     */
    private val featureToggles = FeatureTogglesMobile.getInstance()
    override fun setNectar(userId: String, isRegister: Boolean, callback: ApiResult<DeviceRegisterResponse>.() -> Unit) {
        // Order matters: login must finish before registration starts. A 403 on login throws
        // UnsupportedLocationError inside RefreshResponseMapper, which ends the chain before any
        // registration call. Any other login failure is mapped to a BaseRefreshResponse value, so
        // a 500 on login, for example, still proceeds to registration.
        Single.just(userId)
            .flatMap(UserLoginFlow(isRegister, userId, this))
            .doOnSuccess(EmptyRefreshCallback)
            .flatMap {
                // The login result is not passed on; the toggle alone decides which registration
                // Single runs.
                if (featureToggles.isPicoEnabled()) {
                    // The pico path makes no network call when TokenManager already holds a token.
                    getPicoRegisterDeviceSingle()
                } else {
                    // The standard path stores the new access token in both token managers on
                    // success.
                    getRegisterDeviceSingle(null)
                }
            }
            .onSuccess(ApiResponseCallback(callback))
            .onError(LoggingErrorForwarder(callback))
            .execute()
    }

    /**
     * Single-returning counterpart to getProfileInfo, with the mapping written inline. Success
     * stamps statusCode on the body, and 403 throws UnsupportedLocationError. Other failures log
     * the request URL and method and parse the error body.
     */
    override fun getProfileInfoSingle(): Single<ProfileInfo> {
        return accountApiService.getProfileInfo()
            .map {
                if (it.isSuccessful) {
                    it.body()?.apply {
                        statusCode = it.code()
                    }
                } else {
                    if (it.code() == 403) {
                        throw UnsupportedLocationError()
                    }
                    errorReporter.log("RequestURL", "${it.raw().request.url} | ${it.raw().request.method}")
                    // A missing error body falls back to an empty JSON object, so Gson builds a
                    // ProfileInfo with default fields. For example, a 500 without a body yields a
                    // ProfileInfo whose only set field is statusCode 500.
                    val errorJsonObject = it.errorBody()?.string() ?: "{}"
                    Gson().fromJson(errorJsonObject, ProfileInfo::class.java).apply { statusCode = it.code() }
                }
            }
    }

    /**
     * CachingResponseCallback saves the new access token into the TokenManager singleton. That is
     * the cache getPicoRegisterDeviceSingle checks, so a later pico registration returns the
     * cached token without a network call.
     */
    override fun refreshToken(request: RefreshAuthTokenRequest, callback: ApiResult<RefreshAuthTokenResponse>.() -> Unit) {
        accountApiService.refreshAccessToken(request)
            .onSuccess(CachingResponseCallback(callback))
            .onError(ErrorResultForwarder(callback))
            .execute()
    }

    /**
     * getLinkRailcardSingle applies ErrorResponseMapper, and SubmitResultForwarder hands the
     * mapped result to the callback unchanged.
     */
    override fun linkRailcard(request: RegisterRequest, callback: ApiResult<SubmitResult>.() -> Unit) {
        getLinkRailcardSingle(request)
            .onSuccess(SubmitResultForwarder(callback))
            .onError(SubmitErrorForwarder(callback))
            .execute()
    }

    /**
     * Non-2xx responses and 2xx responses without a body become ResourceError inside
     * RailcardListResponseCallback. Only thrown errors reach RailcardListErrorForwarder.
     */
    override fun getBraroza(page: String, callback: ApiResult<RailcardListResponse>.() -> Unit) {

        // Status handling happens in RailcardListResponseCallback, since no mapper is applied to this
        // call.
        accountApiService.getBraroza(page)
            .onSuccess(RailcardListResponseCallback(callback))
            .onError(RailcardListErrorForwarder(callback))
            .execute()
    }


    /**
     * ErrorResponseMapper throws on 403 and returns other failures as values, so SubmitResultForwarder
     * can receive either.
     */
    private fun getLinkRailcardSingle(request: RegisterRequest) =
        accountApiService.linkRailcard(request)
            .map(ErrorResponseMapper(this))

    /**
     * Fetches an access token through getAccessToken and stamps the HTTP status on the result. On
     * success it writes the token to both landingPageAuthTokenManager and uberEtaJwtTokenManager.
     * registerDevice and setNectar both build on this Single.
     */
    fun getRegisterDeviceSingle(registerRequest: RegisterRequest?): Single<DeviceRegisterResponse> {
        return accountApiService.getAccessToken()
            .map {
                if (it.isSuccessful) {
                    it.body()?.apply {
                        statusCode = it.code()
                        // The token is stored only when protectedData, accessToken and the inner
                        // accessToken are all non-null; otherwise the body is returned without
                        // touching either manager.
                        protectedData?.accessToken?.accessToken?.let {
                            landingPageAuthTokenManager.storeAuthToken(it)
                            uberEtaJwtTokenManager.storeJwtToken(it)
                        }
                    }
                } else {
                    // A 403 becomes UnsupportedLocationError, which moves the Single onto the
                    // error path instead of returning a value.
                    if (it.code() == 403) {
                        throw UnsupportedLocationError()
                    }
                    // A null error body and an empty one both fall back to
                    // BaseRefreshResponse.EMPTY_JSON_RESPONSE before parsing.
                    val errorJsonObject = it.errorBody()?.string()
                        ?.takeIf { string ->
                            string.isNotEmpty()
                        } ?: BaseRefreshResponse.EMPTY_JSON_RESPONSE
                    Gson().fromJson(
                        errorJsonObject,
                        DeviceRegisterResponse::class.java
                    ).let { response ->
                        response.statusCode = it.code()
                        // The parsed error response carries the HTTP status, so callers can tell
                        // it apart from a successful body.
                        response
                    }
                }
            }


    }



    /**
     * With no cached token in TokenManager, this calls getPicoAccessToken and saves the token it
     * returns. With a cached token it returns at once, without a request.
     */
    fun getPicoRegisterDeviceSingle(request: DeviceRegisterRequest? = null): Single<DeviceRegisterResponse> {

        // TextUtils.isEmpty treats both null and an empty string as missing, so either case
        // triggers the network call.
        if (TextUtils.isEmpty(TokenManager.getInstance(AppContext.get()).token)) {
            // Cached token not found, call token API
            return accountApiService.getPicoAccessToken(request).map {
                if (it.isSuccessful) {
                    it.body()?.let { body ->
                        body.statusCode = it.code()
                        // The token is saved only when protectedData and its accessToken are
                        // non-null.
                        body.protectedData?.accessToken.let {
                            if (it != null) {
                                TokenManager.getInstance(AppContext.get()).saveToken(it.accessToken)
                            }
                        }
                    }
                    // The body is returned after the statusCode and token side effects above have
                    // run.
                    it.body()
                } else {
                    // This path has no 403 branch, so a 403 is parsed like any other error body
                    // and tagged with its status code.
                    val errorJsonObject = it.errorBody()?.string()
                    Gson().fromJson(
                        errorJsonObject,
                        DeviceRegisterResponse::class.java
                    ).also { errorResponse ->
                        errorResponse.statusCode = it.code()
                    }
                }
            }

        }
        // Cached-token case: a blank DeviceRegisterResponse is built, and the cached token is
        // placed in its scheduleETag field. On the network path, by contrast, the token sits in
        // protectedData.
        return Single.just(DeviceRegisterResponse().also {
            it.scheduleETag = TokenManager.getInstance(AppContext.get()).token
        })
    }


    /**
     * The Uber calls apply no mapper and hand the callback straight to onSuccess; only thrown
     * errors are wrapped as ResourceError.
     */
    override fun linkUberAccount(accountInfoRequest: AccountUberInformationRequest, callback: ApiResult<UberAccountLinkResponse>.() -> Unit) {
        accountApiService.linkUberAccount(
            accountInfoRequest.uberUserId,
            accountInfoRequest.ltyEtag
        )
            .onSuccess(callback)
            .onError {
                callback.invoke(ApiResult.ResourceError(it))
            }
            .execute()
    }

    /**
     * Same pattern as linkUberAccount, keyed only by ltyEtag.
     */
    override fun unlinkUberAccount(ltyEtag: String, callback: ApiResult<Unit>.() -> Unit) {
        accountApiService.unlinkUberAccount(ltyEtag)
            .onSuccess(callback)
            .onError {
                callback.invoke(ApiResult.ResourceError(it))
            }
            .execute()
    }

    /**
     * Same pattern as linkUberAccount, with no request arguments.
     */
    override fun getUberInfo(callback: ApiResult<UberAccountResponse>.() -> Unit) {
        accountApiService.getUberInfo()
            .onSuccess(callback)
            .onError {
                callback.invoke(ApiResult.ResourceError(it))
            }
            .execute()
    }

    /**
     * Passes an already built ApiResult through by running the caller's lambda with it as
     * receiver.
     */
    private class ScheduleDeleteResultForwarder(private val callback: ApiResult<Unit>.() -> Unit) : (ApiResult<Unit>) -> Unit {
        override fun invoke(data: ApiResult<Unit>) {
            data.callback()
        }
    }

    /**
     * Converts the raw refresh Response. A 2xx with a body caches the access token in TokenManager
     * and then reports success. A 2xx without a body, or any non-2xx, reports ResourceError.
     */
    private class CachingResponseCallback(private val callback: ApiResult<RefreshAuthTokenResponse>.() -> Unit) : (Response<RefreshAuthTokenResponse>) -> Unit {
        override fun invoke(response: Response<RefreshAuthTokenResponse>) {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    TokenManager.getInstance(AppContext.get()).saveToken(body.accessToken.accessToken)
                    callback.invoke(ApiResult.ResourceSuccess(body))
                } else {
                    callback.invoke(ApiResult.ResourceError(Exception("Response body is null")))
                }
            } else {
                val errorString = response.errorBody()?.string()
                // The message joins the status and the error body. For example, a 401 with no
                // error body gives "Error: 401 null", because a null inside a Kotlin string
                // template prints as null.
                callback.invoke(ApiResult.ResourceError(Exception("Error: ${response.code()} $errorString")))
            }
        }
    }

    /**
     * Forwards the mapped link-railcard result to the caller unchanged.
     */
    private class SubmitResultForwarder(private val callback: ApiResult<SubmitResult>.() -> Unit) : (ApiResult<SubmitResult>) -> Unit {
        override fun invoke(data: ApiResult<SubmitResult>) {
            data.callback()
        }
    }

    private class ThrowableResultForwarder(private val callback: ApiResult<CustomerDetails>.() -> Unit) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            callback.invoke(ApiResult.ResourceError(it))
        }
    }

    /**
     * Forwards the booking-delete result to the caller unchanged.
     */
    private class BookingDeleteResultForwarder(private val callback: ApiResult<Unit>.() -> Unit) : (ApiResult<Unit>) -> Unit {
        override fun invoke(data: ApiResult<Unit>) {
            data.callback()
        }
    }

    private class BookingSummarySuccessForwarder(private val callback: ApiResult<TitlesResponse>.() -> Unit) : (TitlesResponse) -> Unit {
        override fun invoke(data: TitlesResponse) {
            ApiResult.ResourceSuccess(data).callback()
        }
    }

    /**
     * Forwards the mapped profile result to the caller unchanged.
     */
    private class ResultForwarder(private val callback: ApiResult<ProfileInfo>.() -> Unit) : (ApiResult<ProfileInfo>) -> Unit {
        override fun invoke(data: ApiResult<ProfileInfo>) {
            data.callback()
        }
    }

    private class SuccessResultForwarder(private val callback: ApiResult<CustomerDetails>.() -> Unit) : (CustomerDetails) -> Unit {
        override fun invoke(data: CustomerDetails) = onSuccess(data)
        private fun onSuccess(data: CustomerDetails) {
            ApiResult.ResourceSuccess(data).callback()
        }
    }

    /**
     * Shared by the profile fetch, both deletes and link railcard. Non-403 failures come out as
     * ProfileInfo values carrying their status code, so they travel on the success path.
     */
    private class ErrorResponseMapper(private val repository: AccountRepositoryImpl) : (Response<ProfileInfo>) -> ProfileInfo {
        override fun invoke(response: Response<ProfileInfo>): ProfileInfo = when {
            // body() is force-unwrapped, so a successful response without a body throws, and the
            // call ends on the error path.
            response.isSuccessful ->
                response.body()!!.apply {
                    statusCode = response.code()
                }
            else -> {
                // 403 is the only status turned into an exception; every other failure becomes a
                // value.
                if (response.code() == 403) {
                    throw UnsupportedLocationError()
                } else {

                    // Only failures are logged, recording the request URL and HTTP method through
                    // the repository's errorReporter.
                    repository.errorReporter.log(
                        "RequestURL",
                        "${response.raw().request.url} | ${response.raw().request.method}"
                    )
                    // A null error body and an empty one both fall back to "{}", giving a
                    // ProfileInfo with default fields plus statusCode.
                    val errorJsonObject = response.errorBody()?.string()?.takeIf { it.isNotEmpty() }
                        ?: "{}"
                    Gson().fromJson(
                        errorJsonObject,
                        ProfileInfo::class.java
                    ).apply {
                        statusCode = response.code()
                    }
                }
            }
        }
    }

    /**
     * Wraps any thrown profile error as ResourceError for the caller.
     */
    private class ProfileErrorForwarder(private val callback: ApiResult<ProfileInfo>.() -> Unit) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            callback.invoke(ApiResult.ResourceError(it))
        }
    }

    /**
     * Wraps thrown errors from either delete call as ResourceError.
     */
    private class DeleteErrorForwarder(private val callback: ApiResult<Unit>.() -> Unit) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            callback.invoke(ApiResult.ResourceError(it))
        }
    }

    /**
     * Maps the raw railcard-list Response. A 2xx with a body is success. A 2xx without a body, or
     * any non-2xx, is an error whose message holds the status and the error body.
     */
    private class RailcardListResponseCallback(private val callback: ApiResult<RailcardListResponse>.() -> Unit) : (Response<RailcardListResponse>) -> Unit {
        override fun invoke(response: Response<RailcardListResponse>) {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) { // If the response is successful and contains body data
                    callback.invoke(ApiResult.ResourceSuccess(body))
                } else {
                    callback.invoke(ApiResult.ResourceError(Exception("Response body is null")))
                }
            } else {
                val errorString = response.errorBody()?.string() // Convert the response to string
                callback.invoke(ApiResult.ResourceError(Exception("Error: ${response.code()} $errorString")))
            }
        }
    }

    /**
     * Same rules as RailcardListResponseCallback, applied to device registration responses.
     */
    private class ApiResponseCallback(private val callback: ApiResult<DeviceRegisterResponse>.() -> Unit) : (Response<DeviceRegisterResponse>) -> Unit {
        override fun invoke(response: Response<DeviceRegisterResponse>) {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) { // If the response is successful and contains body data
                    callback.invoke(ApiResult.ResourceSuccess(body))
                } else {
                    callback.invoke(ApiResult.ResourceError(Exception("Response body is null")))
                }
            } else {
                val errorString = response.errorBody()?.string() // Convert the response to string
                callback.invoke(ApiResult.ResourceError(Exception("Error: ${response.code()} $errorString")))
            }
        }
    }

    /**
     * Wraps thrown link-railcard errors as ResourceError.
     */
    private class SubmitErrorForwarder(private val callback: ApiResult<SubmitResult>.() -> Unit) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            callback.invoke(ApiResult.ResourceError(it))
        }
    }

    /**
     * Wraps thrown schedule errors as ResourceError.
     */
    private class ScheduleErrorForwarder(private val callback: ApiResult<DataModel>.() -> Unit) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            callback.invoke(ApiResult.ResourceError(error))
        }
    }

    /**
     * Same success and error rules as the other Response callbacks. It also prints the body and
     * its data field, or the error body, to standard output before invoking the callback.
     */
    private class DataResponseLogger(private val callback: ApiResult<DataModel>.() -> Unit) : (Response<DataModel>) -> Unit {
        override fun invoke(responseData: Response<DataModel>) {
            if (responseData.isSuccessful) {
                val body = responseData.body()
                if (body != null) { // If the response is successful and contains body data
                    println("Response body: $body")
                    println("dataherewithparams: ${body.data}")
                    callback.invoke(ApiResult.ResourceSuccess(body))
                } else {
                    callback.invoke(ApiResult.ResourceError(Exception("Response body is null")))
                }
            } else {
                val errorString = responseData.errorBody()?.string() // Convert the response to string
                println("Error response: $errorString")
                callback.invoke(ApiResult.ResourceError(Exception("Error: ${responseData.code()} $errorString")))
            }
        }
    }

    /**
     * Wraps thrown refresh errors as ResourceError.
     */
    private class ErrorResultForwarder(private val callback: ApiResult<RefreshAuthTokenResponse>.() -> Unit) : (Throwable) -> Unit {
        override fun invoke(error: Throwable): Unit = callback.invoke(ApiResult.ResourceError(error))
    }

    private class BookingSummaryErrorForwarder(private val callback: ApiResult<TitlesResponse>.() -> Unit) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            callback.invoke(ApiResult.ResourceError(it))
        }
    }

    /**
     * Shared by registerDevice and setNectar, so a thrown error from either the login or the
     * registration step reaches the callback as ResourceError.
     */
    private class LoggingErrorForwarder(private val callback: ApiResult<DeviceRegisterResponse>.() -> Unit) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            callback.invoke(ApiResult.ResourceError(error))
        }
    }

    /**
     * Wraps thrown railcard-list errors as ResourceError.
     */
    private class RailcardListErrorForwarder(private val callback: ApiResult<RailcardListResponse>.() -> Unit) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            callback.invoke(ApiResult.ResourceError(error))
        }

    }

    /**
     * First step of setNectar. It builds a RegisterRequest from the userId given to the
     * constructor and picks picoLogin or login by the repository's toggle field.
     */
    private class UserLoginFlow(
        private val isRegister: Boolean,
        private val userId: String,
        private val repository: AccountRepositoryImpl
    ) : (String) -> Single<BaseRefreshResponse> {
        override fun invoke(data: String): Single<BaseRefreshResponse> {
            // isRegister true selects REGISTER_USER; false selects EXISTING_USER.
            val guest = if (isRegister) RegisterRequest.UserType.REGISTER_USER else RegisterRequest.UserType.EXISTING_USER
            val loginRequestSingle = if (repository.featureToggles.isPicoEnabled()) repository.accountApiService.picoLogin(RegisterRequest(userId, guest))
             else repository.accountApiService.login(RegisterRequest(userId, guest))

            // RefreshResponseMapper turns the login Response into a BaseRefreshResponse and throws
            // only on 403.
            return loginRequestSingle.map(RefreshResponseMapper(repository))
        }
    }

    /**
     * Same rules as ErrorResponseMapper, applied to BaseRefreshResponse. Success stamps
     * statusCode, and 403 throws UnsupportedLocationError. Other failures are logged and parsed
     * from the error body, or from "{}" when that body is null or empty.
     */
    private class RefreshResponseMapper(private val repository: AccountRepositoryImpl) : (Response<BaseRefreshResponse>) -> BaseRefreshResponse {
        override fun invoke(response: Response<BaseRefreshResponse>): BaseRefreshResponse = when {
            // A successful login without a body throws here, ending setNectar on the error path.
            response.isSuccessful -> response.body()!!.apply { statusCode = response.code() }
            else -> {
                if (response.code() == 403) {
                    throw UnsupportedLocationError()
                } else {
                    repository.errorReporter.log("RequestURL", "${response.raw().request.url} | ${response.raw().request.method}")
                    val errorJsonObject = response.errorBody()?.string()?.takeIf { it.isNotEmpty() } ?: "{}"
                    Gson().fromJson(errorJsonObject, BaseRefreshResponse::class.java).apply {
                        statusCode = response.code()
                    }
                }
            }
        }
    }
}

/**
 * Turns a null ProfileInfo into a Throwable with message "No data", so a missing profile counts as
 * a failure rather than being passed on.
 */
private object NonNullDataValidator : (ProfileInfo?) -> ProfileInfo {
    override fun invoke(data: ProfileInfo?) = data ?: throw Throwable("No data")
}

/**
 * No-op success hook in setNectar; the login result has no effect beyond what the mappers already
 * did.
 */
private object EmptyRefreshCallback : (BaseRefreshResponse) -> Unit {
    override fun invoke(data: BaseRefreshResponse) = Unit
}
