package app.account.repository

import android.annotation.SuppressLint
import android.content.Context
import app.account.RefreshAuthTokenRequest
import app.customer.CustomerDetails as ProfileInfo
import app.device.AddCardResponse as DeviceRegisterResponse
import app.railcardlist.RailcardListResponse
import app.refresh.RefreshAuthTokenResponse
import app.resource.ApiResult
import app.resource.FeatureToggles
import core.AppContext
import crash.CrashReporter
import domain.SubmitResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import login.RegisterRequest
import app.account.model.DataModel

/** The account repository's calls, each answering through its callback on the main thread. */
interface AccountRepository {
    fun getProfileInfo(callback: ApiResult<ProfileInfo>.() -> Unit)
    fun deleteScheduleItem(eTag: String, scheduleId: String, callback: ApiResult<Unit>.() -> Unit)
    fun deleteBooking(eTag: String, scheduleId: String, marketingCarrier: String, callback: ApiResult<Unit>.() -> Unit)
    fun getSchedule(scheduleId: String, ref: String, callback: ApiResult<DataModel>.() -> Unit)
    fun registerDevice(request: RegisterRequest, callback: ApiResult<DeviceRegisterResponse>.() -> Unit)
    fun setNectar(userId: String, isRegister: Boolean, callback: ApiResult<DeviceRegisterResponse>.() -> Unit)
    fun getProfileInfoSingle(): Single<ProfileInfo>
    fun refreshToken(request: RefreshAuthTokenRequest, callback: ApiResult<RefreshAuthTokenResponse>.() -> Unit)
    fun linkRailcard(request: RegisterRequest, callback: ApiResult<SubmitResult>.() -> Unit)
    fun getBraroza(page: String, callback: ApiResult<RailcardListResponse>.() -> Unit)
    fun linkUberAccount(accountInfoRequest: AccountUberInformationRequest, callback: ApiResult<UberAccountLinkResponse>.() -> Unit)
    fun unlinkUberAccount(ltyEtag: String, callback: ApiResult<Unit>.() -> Unit)
    fun getUberInfo(callback: ApiResult<UberAccountResponse>.() -> Unit)
}

/** The landing page's access token, as the device registration hands it over. */
class LandingPageAuthTokenManager {
    var authToken: String? = null
        private set

    fun storeAuthToken(token: String) {
        authToken = token
    }
}

/** The ride-time service's token, as the device registration hands it over. */
class UberEtaJwtTokenManager {
    var jwtToken: String? = null
        private set

    fun storeJwtToken(token: String) {
        jwtToken = token
    }
}

/** The app's settings (the repository keeps them but reads none). */
class DeviceSettings

/** The app's feature switches, with the one instance the repository reads. */
class FeatureTogglesMobile(context: Context) : FeatureToggles(context) {
    companion object {
        fun getInstance() = FeatureTogglesMobile(AppContext.get())
    }
}

/** The crash reporter under the name the repository gives it: log sets a key for later reports. */
typealias ErrorReporter = CrashReporter

fun ErrorReporter.log(key: String, value: String) = setCustomKey(key, value)

class AccountUberInformationRequest(val uberUserId: String, val ltyEtag: String)

class UberAccountLinkResponse

class UberAccountResponse

/**
 * A request and what to do with its answer: onSuccess takes the handler of the value the request
 * gives, onError the handler of its failure, and execute() runs it off the main thread, answering on it.
 */
class Call<T>(private val single: Single<T>, private val success: (T) -> Unit) {
    private var error: (Throwable) -> Unit = {}

    fun onError(handler: (Throwable) -> Unit) = apply { error = handler }

    @SuppressLint("CheckResult")
    fun execute() {
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(success, error)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Single<T>.onSuccess(handler: (Nothing) -> Unit) = Call(this, handler as (T) -> Unit)

/** The value, checked by the validator, as a result. */
fun <T : Any> Single<T>.successValidator(validator: (T?) -> T): Single<ApiResult<T>> = map { ApiResult.ResourceSuccess(validator(it)) }
