/*
 * Connects the account service interface to an Rx-based API client. Each public method builds a
 * request and runs the resulting Single on an I/O scheduler. It observes the result on the main
 * thread and reports it once through an onCompletion callback as an ApiResult. Raw Retrofit
 * responses pass through errorOrBody, which parses non-2xx bodies into the same response type or
 * throws on 403. mapResponseToResult then sorts failures into user-friendly, coded, uncategorised,
 * unauthorised or unknown errors. Authenticated calls are wrapped in authDao.withAuth, and a
 * lazily created inner repository handles registering the Pico device, the railcard list and the
 * token refresh.
 */
package app.account

import account.dao.ApiService
import app.device.AddCardResponse
import android.annotation.SuppressLint
import android.os.Build
import app.resource.ApiResult
import app.resource.FeatureToggles
import auth.AuthDao
import com.selridex.myaccount.addrailcardmodule.TokenManager
import com.selridex.net.models.BaseResponse
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.FGErrorCodeException
import com.selridex.net.models.SingleBackendData
import com.selridex.net.models.UncategorisedErrorException
import com.selridex.net.models.UnsupportedLocationError
import com.selridex.net.models.UserFriendlyException
import com.google.gson.Gson
import app.config.AppConfig
import app.config.CountriesListData
import core.AppContext
import crash.CrashReporter
import app.device.DeviceLinkResponse
import app.booking.UserSession
import app.booking.CommunicationPreferences
import domain.ErrorDetail
import domain.SubmitResult
import app.customer.CustomerDetails
import app.customer.LoginResponse as AuthPayload
import app.customer.TitlesResponse
import app.customer.DeviceLinkRequest
import app.customer.DeviceRegisterRequest
import app.customer.DeviceRailcardsResponse
import app.customer.LoginRequest
import app.customer.LogoutRequest
import app.customer.PushRegistrationResponse
import app.customer.PushRegistrationRequest
import app.customer.RegisterRequest
import app.customer.RegistrationPreference
import app.account.repository.DeviceSettings
import app.account.repository.FeatureTogglesMobile
import app.account.repository.LandingPageAuthTokenManager
import app.account.repository.UberEtaJwtTokenManager
import errors.UnauthorisedException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.product.ProductDetailsResponse
import app.railcard.RailcardDetailResponse
import app.railcardlist.RailcardListResponse
import app.refresh.RefreshAuthTokenResponse
import retrofit2.HttpException
import retrofit2.Response
import scheduling.SchedulerProvider
import util.JsonUtils

/**
 * The subscribe calls in this class drop the Disposable they return, and this annotation silences
 * the lint warning about unused results.
 */
@SuppressLint("CheckResult")
class AccountRepositoryImpl(
    private val schedulers: SchedulerProvider,
    internal val api: TrainApiService,
    private val authDao: AuthDao,
    private val uuid: String,
    internal val featureToggleProvider: FeatureToggles,
    internal val crashReporter: CrashReporter,
) : ApiService {

    // The device and railcard calls and the token refresh run through the account repository over the same service.
    private val repository by lazy {
        // Built on first access only. It shares this class's api and crashReporter, and gets newly
        // constructed token managers and device settings.
        app.account.repository.AccountRepositoryImpl(
            api, LandingPageAuthTokenManager(), DeviceSettings(), FeatureTogglesMobile.getInstance(), UberEtaJwtTokenManager(), crashReporter
        )
    }

    override fun fetchAppConfig(onCompletion: (ApiResult<AppConfig>) -> Unit) {
        // The value emitted by getTitlesRx is wrapped as a success as it is, with no errorOrBody
        // or mapResponseToResult step.
        api.getTitlesRx().subscribeOn(schedulers.io()).observeOn(schedulers.main())
            .subscribe({
                onCompletion(ApiResult.ResourceSuccess(it))
            }, ResultErrorForwarder(onCompletion))
    }

    override fun sendNectarLoyalty(
        accepts: Boolean,
        cardNumber: String,
        onCompletion: (ApiResult<Unit>) -> Unit,
    ) {
        // The positional true is the updatePolicy flag, as named in sendPasswordChange. Success
        // maps to Unit, so the caller learns only whether the update worked.
        authDao.withAuth(
            true,
            action = NectarLoyaltyUpdateCall(accepts, cardNumber, this)
        )
            .mapResponseToResult { }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(ResultForwarder(onCompletion), ErrorForwarder(onCompletion))
    }

    override fun loginWithPassword(
        username: String,
        password: String,
        onCompletion: (ApiResult<UserSession>) -> Unit,
    ) {
        // The constructor's uuid is sent with every login and registration. A 403 fails the stream
        // with UnsupportedLocationError. Other non-2xx bodies are parsed into SingleBackendData so
        // their error lists can be classified.
        api.login(LoginRequest(username, password, uuid))
            .map { it.errorOrBody<SingleBackendData<AuthPayload>>() }
            .mapResponseToResult {
                val userSession = it.toUserSession()
                // An empty token counts as failure even when the backend reports success. The
                // thrown Throwable fails the Single and goes to the error consumer instead of
                // ResourceSuccess. With Pico on, only the token field is checked, not oauthToken
                // or refreshToken.
                if (userSession.token == "") {
                    throw Throwable("token is null")
                } else {
                    userSession
                }
            }
            .subscribeOn(schedulers.io()).observeOn(schedulers.main())
            .subscribe(ResponseResultForwarder(onCompletion), ErrorMappingForwarder(onCompletion, this))
    }

    override fun sendRegistration(
        title: String,
        firstName: String,
        lastName: String,
        email: String,
        mobile: String,
        password: String,
        nectarCardNumber: String,
        selectedPreferences: List<Pair<Int, String>>,
        dateOfBirth: String,
        onCompletion: (ApiResult<SubmitResult>) -> Unit,
    ) {
        // The password is passed twice in a row. An empty preference list is sent as null rather
        // than as an empty list. Each Pair maps its first value to the Int and its second to the
        // String of RegistrationPreference.
        api.register(
            RegisterRequest(
                title,
                firstName,
                lastName,
                email,
                mobile,
                password,
                password,
                nectarCardNumber,
                uuid,
                selectedPreferences.map { RegistrationPreference(it.first, it.second) }
                    .ifEmpty { null },
                dateOfBirth
            )
        ).map {
            it.errorOrBody<SingleBackendData<AuthPayload>>()
        }.mapResponseToResult {
            val registrationResult = it.toRegistrationResult()
            // Same empty-token rule as login. The success lambda forwards the ApiResult as built,
            // which can already be a ResourceError from mapResponseToResult. The thrown Throwable
            // and transport errors are wrapped as ResourceError by the error lambda.
            if (registrationResult.userSession.token == "") {
                throw Throwable("token is null")
            } else {
                registrationResult
            }
        }.subscribeOn(schedulers.io()).observeOn(schedulers.main()).subscribe({
            onCompletion(it)
        }, {
            onCompletion(ApiResult.ResourceError(it))
        })
    }

    override fun fetchCountries(onCompletion: (ApiResult<List<Triple<Int, String, String>>>) -> Unit) {
        // Reads marketing preferences and turns them into the caller's triples with ListMapper.
        // The mapper runs only when the response is successful.
        api.getPreferences()
            .map { it.errorOrBody<SingleBackendData<List<app.account.model.MarketingPreference>>>() }
            .mapResponseToResult(ListMapper)
            .subscribeOn(schedulers.io()).observeOn(schedulers.main())
            .subscribe(ListResultForwarder(onCompletion), ListErrorForwarder(onCompletion))
    }

    override fun refreshAuthToken(
        from: String,
        onCompletion: (ApiResult<RefreshAuthTokenResponse>) -> Unit,
    ) {
        try {
            // Both tokens are read from the TokenManager instance at call time. If anything here
            // throws, the catch below runs and onCompletion is never invoked for this call.
            repository.refreshToken(
                RefreshAuthTokenRequest(
                    TokenManager.getInstance(AppContext.get()).accessToken.toString(),
                    TokenManager.getInstance(AppContext.get()).refreshToken.toString()
                ), onCompletion
            )
        } catch (e: Exception) {
            // Failures while building the request are ignored.
        }
    }

    override fun sendLogout(
        credentials: String,
        onCompletion: (ApiResult<Any>) -> Unit,
    ) {
        // With Pico enabled, credentials are sent in a LogoutRequest. Otherwise the plain logout
        // call is used and credentials is not read.
        val stream = if (featureToggleProvider.isPicoEnabled) {
            api.logoutSession(LogoutRequest(credentials))
        } else {
            api.logout()
        }
        // Both branches feed the same subscribe chain, and no errorOrBody or result mapping is
        // applied to either.
        stream.subscribeOn(schedulers.io()).observeOn(schedulers.main())
            .subscribe(ResponseForwarder(onCompletion), AnyErrorForwarder(onCompletion))
    }

    override fun sendPasswordChange(
        existingPassword: String,
        newPassword: String,
        confirmNewPassword: String,
        onCompletion: (ApiResult<Unit>) -> Unit,
    ) {
        // Runs under withAuth with updatePolicy true. All three password fields go to
        // ChangePasswordCall unchanged, and this method does not compare the new and confirmed
        // values.
        authDao.withAuth(
            updatePolicy = true,
            action = ChangePasswordCall(
                existingPassword,
                newPassword,
                confirmNewPassword,
                this
            )
        ).mapResponseToResult { }
            .subscribeOn(schedulers.io()).observeOn(schedulers.main())
            .subscribe(ResultForwarder(onCompletion), ErrorForwarder(onCompletion))
    }

    override fun registerPushToken(
        token: String?,
        deviceToken: String,
        onCompletion: (ApiResult<PushRegistrationResponse>) -> Unit,
    ) {
        // token may be null and is placed in PushRegistrationRequest as it is. Any emitted value
        // is reported as success, because the response status is not inspected here.
        api.registerPushNotifications(
            PushRegistrationRequest(
                token,
                deviceToken
            )
        ).subscribeOn(schedulers.io()).observeOn(schedulers.main()).subscribe({
            onCompletion(ApiResult.ResourceSuccess(it))
        }, {
            onCompletion(ApiResult.ResourceError(it))
        })
    }

    override fun fetchTitles(onCompletion: (ApiResult<TitlesResponse>) -> Unit) {
        // errorOrBody turns a non-2xx response into a parsed TitlesResponse. Without a
        // mapResponseToResult step, such a parsed error body still arrives as ResourceSuccess.
        // Only a 403 or a thrown error becomes ResourceError.
        api.titles.map {
            it.errorOrBody<TitlesResponse>()
        }.subscribeOn(schedulers.io()).observeOn(schedulers.main()).subscribe({
            onCompletion(ApiResult.ResourceSuccess(it))
        }, {
            onCompletion(ApiResult.ResourceError(it))
        })
    }

    override fun fetchCommunicationPreferences(onCompletion: (ApiResult<CommunicationPreferences>) -> Unit) {
        api.communicationPreferences
            .map {
                // Successful bodies are converted by CommunicationPreferencesMapper, and failures
                // are classified by mapResponseToResult before reaching the forwarders.
                it.errorOrBody<SingleBackendData<app.account.model.CommunicationPreferencesWidget>>()
            }.mapResponseToResult(CommunicationPreferencesMapper)
            .subscribeOn(schedulers.io()).observeOn(schedulers.main())
            .subscribe(CommunicationPreferencesResultForwarder(onCompletion), CommunicationPreferencesErrorForwarder(onCompletion))
    }

    override fun fetchCustomerDetails(onCompletion: (ApiResult<CustomerDetails>) -> Unit) {
        // Uses updatePolicy false, unlike the Nectar and password calls. The request is built
        // inside the action lambda handed to withAuth, and mapResponseToResult { it } keeps the
        // parsed body as the result data.
        authDao.withAuth(updatePolicy = false, action = {
            api.customerDetails
                .map {
                    it.errorOrBody<CustomerDetails>()
                }
        }).mapResponseToResult { it }
            .subscribeOn(schedulers.io()).observeOn(schedulers.main())
            .subscribe({
                onCompletion(it)
            }, {
                onCompletion(ApiResult.ResourceError(it))
            })
    }

    override fun fetchDeviceRailcards(
        oautToken: String,
        onCompletion: (ApiResult<DeviceRailcardsResponse>) -> Unit,
    ) {
        // This call and the railcard and device calls below use the global Rx schedulers, not the
        // injected SchedulerProvider. Replacing the injected schedulers does not change where
        // these calls run.
        api.getDeviceRailcardListsAndDetail(oautToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiResponseCallback(onCompletion), LoggingErrorForwarder(onCompletion))
    }

    override fun fetchRailcardList(
        token: String,
        oautToken: String,
        onCompletion: (ApiResult<RailcardListResponse>) -> Unit,
    ) {
        // token is not used. Only oautToken goes to the inner repository, which receives
        // onCompletion and reports the result itself.
        repository.getBraroza(oautToken, onCompletion)
    }

    override fun fetchProductDetails(
        token: String,
        onCompletion: (ApiResult<ProductDetailsResponse>) -> Unit,
    ) {
        // The emitted value is reported as success without any status check, and only a stream
        // error becomes ResourceError.
        api.getProductDetails(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> onCompletion.invoke(ApiResult.ResourceSuccess(response)) },
                { error -> onCompletion.invoke(ApiResult.ResourceError(error)) }
            )
    }


    override fun registerPicoDevice(
        token: String,
        onCompletion: (ApiResult<AddCardResponse>) -> Unit,
    ) {

        // Build.MODEL supplies the device name. The other request fields are fixed literals, and
        // the Single comes from the inner repository rather than from api.
        val deviceName = Build.MODEL
        repository.getPicoRegisterDeviceSingle(
            DeviceRegisterRequest(
                "00000000-0000-0000-0000-000000000000",
                deviceName,
                "Android",
                "16.2",
                token
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> onCompletion.invoke(ApiResult.ResourceSuccess(response)) },
                { error -> onCompletion.invoke(ApiResult.ResourceError(error)) }
            )
    }

    override fun fetchRailcardDetail(
        railcardId: String,
        oauthToken: String,
        onCompletion: (ApiResult<RailcardDetailResponse>) -> Unit,
    ) {
        // The OAuth token is passed first and the railcard id second, the reverse of this method's
        // parameter order.
        api.getRailcardDetail(oauthToken, railcardId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DataResponseCallback(onCompletion), DataErrorHandler(onCompletion))
    }

    override fun fetchProductCountries(
        token: String,
        onCompletion: (ApiResult<CountriesListData>) -> Unit,
    ) {
        // Success and failure are handled by SearchResponseCallback and ResponseErrorHandler, with
        // no errorOrBody step.
        api.getProductCountries(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchResponseCallback(onCompletion), ResponseErrorHandler(onCompletion))
    }

    override fun linkDevices(
        token: String,
        oautToken: String,
        onCompletion: (ApiResult<DeviceLinkResponse>) -> Unit,
    ) {
        // The token is wrapped in a DeviceLinkRequest body, while oautToken is passed as a
        // separate argument.
        api.linkDevices(oautToken, DeviceLinkRequest(token))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseCallback(onCompletion), ErrorHandler(onCompletion))
    }

    // Re-wraps an HTTP error whose first error is a lockout so that its status code is the lockout code.
    internal fun mapLockoutError(e: Throwable): Throwable {
        // For example, an HttpException whose parsed error body has LOCKOUT_ERROR as its first
        // error becomes a new HttpException with status LOCKOUT_ERROR.errorCode as an Int. Any
        // other throwable, an empty or unparsable error list, or a different first code returns e
        // unchanged.
        return if (e is HttpException) {
            val errorBody = e.response()?.errorBody()
            // string() reads the error body here, and the lockout branch then passes that same
            // errorBody object into the rebuilt Response.
            val baseResponse = JsonUtils.fromJson(errorBody?.string(), BaseResponse::class.java)
            if (!baseResponse?.errors.isNullOrEmpty()) {
                val errorCode = baseResponse?.errors!![0].errorCode
                if (FGErrorCode.LOCKOUT_ERROR == errorCode) {
                    HttpException(Response.error<Any>(FGErrorCode.LOCKOUT_ERROR.errorCode.toInt(), e.response()!!.errorBody()!!))
                } else {
                    e
                }
            } else {
                e
            }
        } else {
            e
        }
    }

    // Returns the body on success; otherwise parses the error body (or "{}") into T. Both carry the HTTP status code.
    private inline fun <reified T : BaseResponse> Response<T>.errorOrBody(): T {
        return if (isSuccessful) {
            // A successful response with no body makes body()!! throw, which fails the stream
            // instead of producing a result.
            body()!!.apply { statusCode = code() }
        } else {
            // A 403 throws before any parsing, so it reaches the subscriber's error handler and
            // never reaches mapResponseToResult.
            if (code() == 403) {
                throw UnsupportedLocationError()
            }
            // Records the request URL and method on the crash reporter before the body is parsed,
            // so a later report carries which request failed.
            crashReporter.setCustomKey("RequestURL", "${raw().request.url} | ${raw().request.method}")
            // For example, a 500 with an empty body parses "{}" into a T with default fields and
            // statusCode 500, so the classification below decides the error.
            val errorBody = errorBody()?.string()?.takeIf { it.isNotEmpty() } ?: "{}"
            Gson().fromJson(errorBody, T::class.java).apply { statusCode = code() }
        }
    }

    private fun <T : BaseResponse, R> Single<T>.mapResponseToResult(map: (T) -> R): Single<ApiResult<R>> {
        // Branches are checked in order and the first match wins: user-friendly errors, error
        // codes, any errors, a 401 status, then the fallback. A 401 response carrying a non-empty
        // errors list therefore never reaches the UnauthorisedException branch.
        return this.map { result ->
            if (result.isSuccessful) {
                ApiResult.ResourceSuccess(map(result))
            } else {
                when {

                    !result.userFriendlyErrors.isNullOrEmpty() -> {
                        // Only this branch reports to the crash reporter, recording the error
                        // codes string both as a custom key and as a new Throwable. The exception
                        // is built from result.errors, not only the user-friendly subset.
                        UserFriendlyException(result.errors).apply {
                            crashReporter.setCustomKey("ErrorCode", errorCodesString())
                            crashReporter.recordException(Throwable(errorCodesString()))
                        }
                            .run { ApiResult.ResourceError(this) }
                    }

                    result.errorsCodes.isNotEmpty() -> {
                        ApiResult.ResourceError(FGErrorCodeException(result.errorsCodes))
                    }

                    result.errors.isNotEmpty() -> {
                        ApiResult.ResourceError(UncategorisedErrorException(result.errors))
                    }

                    result.statusCode == 401 -> {
                        ApiResult.ResourceError(UnauthorisedException())
                    }

                    else -> {
                        ApiResult.ResourceError(Throwable("Unknown issue"))
                    }
                }
            }
        }
    }

    private fun SingleBackendData<AuthPayload>.toUserSession(): UserSession {
        // With Pico on, the session carries token, oauthToken and refreshToken, and otherwise only
        // sessionToken. Missing data or fields become empty strings instead of null.
        return if (featureToggleProvider.isPicoEnabled) {
            UserSession(
                data?.token ?: "",
                data?.oauthToken ?: "",
                data?.refreshToken ?: ""
            )
        } else {
            UserSession(data?.sessionToken ?: "")
        }
    }

    private fun SingleBackendData<AuthPayload>.toRegistrationResult(): SubmitResult {
        // Backend errors are copied into ErrorDetail items whatever the Pico flag is. A missing
        // code or description becomes an empty string.
        val errors =
            errors.map { errorItem ->
                ErrorDetail(
                    errorCode = errorItem.errorCode?.errorCode ?: "",
                    errorDescription = errorItem.errorDesc ?: ""
                )
            }


        return if (featureToggleProvider.isPicoEnabled) {
            SubmitResult(
                UserSession(
                    data?.token ?: "",
                    data?.oauthToken ?: "",
                    data?.refreshToken
                        ?: ""
                ),
                errors
            )
        } else {
            SubmitResult(
                UserSession(data?.sessionToken ?: ""),
                errors
            )
        }
    }

    private class ApiResponseCallback(private val callback: ApiResult<DeviceRailcardsResponse>.() -> Unit) : (Response<DeviceRailcardsResponse>) -> Unit {
        override fun invoke(response: Response<DeviceRailcardsResponse>) {
            // The Single emits a raw Response, so the HTTP status is checked here. A 2xx with no
            // body is still reported as an error, and a failure message begins with the status
            // code, for example "Error: 500".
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

    private class LoggingErrorForwarder(private val callback: ApiResult<DeviceRailcardsResponse>.() -> Unit) : (Throwable) -> Unit {
        /**
         * Only wraps the throwable as ResourceError and passes it to the callback. Stream failures
         * land here, while HTTP error statuses are handled by ApiResponseCallback.
         */
        override fun invoke(error: Throwable) {
            callback.invoke(ApiResult.ResourceError(error))
        }
    }
}
