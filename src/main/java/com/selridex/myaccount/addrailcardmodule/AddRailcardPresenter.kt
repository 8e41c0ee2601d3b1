/*
 * Drives a railcard screen by turning AccountService requests into calls on an attached
 * RailcardView. Each public method, when a view is attached, starts one request and maps the
 * ApiResult its callback receives to one view call; most also show and hide a loading indicator.
 * Every callback sorts failures through the same ordered checks, ending in a login prompt, a list
 * of error entries or a single error. When a request fails in the last, unclassified branch and
 * the session holds an oauth token, refreshToken saves a new access token and repeats that request
 * once. The presenter's state is the view, downloadCode and the session tokens.
 */
package com.selridex.myaccount.addrailcardmodule

import account.dao.AccountService
import app.device.AddCardResponse
import core.AppContext
import presentation.BasePresenter
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.FGErrorCodeException
import com.selridex.net.models.UserFriendlyException
import railcard.RailcardPresenter
import railcard.RailcardView
import app.device.DeviceLinkResponse
import app.customer.DeviceRailcardsResponse
import app.railcard.RailcardDetailResponse
import app.railcardlist.RailcardListResponse
import app.refresh.RefreshAuthTokenResponse
import app.resource.ApiResult

/**
 * Every request goes through dao with a callback that receives an ApiResult. The class keeps no
 * other link to the network layer.
 */
class AddRailcardPresenter(private val dao: AccountService) :
    BasePresenter<RailcardView>(), RailcardPresenter {

    /**
     * The download code, set by loadBraroza and linkDevice; reading it before either call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downloadCode: String

    /**
     * Each method copies this into a local at its start and returns at once if it is null, so no
     * request is made without a view. Callbacks use that local copy, so a response still reaches
     * the view that was attached when the request began, even if this field has since changed.
     */
    override var view: RailcardView? = null

    /**
     * Registers with the given token through registerPicoDevice and reports the outcome to the
     * view. A success goes to onCardAdded, and a failure is sorted into login, list or
     * single-error display, with one refresh attempt as a last resort.
     */
    override fun loadBraroza(token: String) {
        // This is stored before the view check, so a later retry through refreshToken("2") can
        // reuse the code even when this call returned early for lack of a view.
        this.downloadCode = token
        val view = view ?: return
        // The matching hideLoading is the first step of the callback, so the indicator is cleared
        // on success and on every failure branch alike.
        view.showLoading()
        dao.registerPicoDevice(token) { result: ApiResult<Any> ->
            view.hideLoading()
            // Results that are neither ResourceSuccess nor ResourceError get no view call here,
            // and for them the loading indicator is only hidden.
            if (result is ApiResult.ResourceSuccess) {
                if (result.data != null) {
                    view.onCardAdded(result.data as AddCardResponse
                    )
                } else {
                    // Success with null data only writes to standard output. The view has already
                    // hidden its loading indicator and receives nothing else.
                    println("Unable to cast result.value to DeviceRegisterResponse")
                }
            } else if (result is ApiResult.ResourceError) {
                // Failures are checked in this order: a UserFriendlyException, then an
                // FGErrorCodeException whose first entry's title is "401", then any
                // FGErrorCodeException with entries, then everything else. For example, an
                // FGErrorCodeException with an empty errorList skips both FGErrorCodeException
                // branches and lands in the final branch.
                if (result.error is UserFriendlyException) {
                    if ((result.error as UserFriendlyException).errorCodesString().contains(
                            FGErrorCode.USER_NOT_LOGGED_IN.name)) {
                        view.showLoginRequired(result.error as Exception)
                    } else {
                        view.showError(result.error)
                    }
                } else if (result.error is FGErrorCodeException &&
                    !(result.error as FGErrorCodeException).errorList.isEmpty() &&
                    (result.error as FGErrorCodeException)
                        .errorList[0].titleResource!!.equals("401")
                ) {
                    // A first entry titled "401" (an expired session) ends handling here with the
                    // login prompt. It reaches neither showErrors nor refreshToken.
                    view.showLoginRequired(result.error as Exception)
                } else if (result.error is FGErrorCodeException &&
                    !(result.error as FGErrorCodeException).errorList.isEmpty()
                ) {
                    // Only reached when the first entry's title is not "401". The whole list is
                    // then searched for USER_NOT_LOGGED_IN, so that code in any position still
                    // gives the login prompt.
                    if ((result.error as FGErrorCodeException).errorList
                            .contains(FGErrorCode.USER_NOT_LOGGED_IN)
                    ) {
                        view.showLoginRequired(result.error as Exception)
                    } else {
                        // The full errorList is handed over, so the view decides how to show
                        // several entries.
                        view.showErrors(
                            (result.error as FGErrorCodeException).errorList
                        )
                    }
                } else {
                    // The error is shown before any refresh starts, so the user sees this failure
                    // even when the retry later succeeds.
                    view.showError(result.error)
                    // A refresh is attempted only when an oauth token is stored in the session.
                    // "2" makes refreshToken repeat registerPicoDevice and deliver the
                    // result to onCardAdded.
                    if (TokenManager.sessionEditor.session(AppContext.get()).oauthToken != null) {
                        refreshToken("2")
                    }
                }
            }
        }
    }


    /**
     * Despite its name, this fetches through fetchRailcardList with the given token and delivers a
     * success to showBraroza. It shows no loading indicator, and its failure sorting matches
     * loadBraroza's, including the single refresh attempt.
     */
    override fun loadRailcardDetail(token: String){
        val view = view ?: return
        dao.fetchRailcardList(token) { result: ApiResult<Any> ->
            if (result is ApiResult.ResourceSuccess) {
                if (result.data != null) {
                    // The data is cast to RailcardListResponse before it reaches the view.
                    view.showBraroza(result.data as RailcardListResponse)
                } else {
                    println("Unable to cast result.value to DeviceRegisterResponse")
                }
            } else if (result is ApiResult.ResourceError) {
                if (result.error is UserFriendlyException) {
                    if ((result.error as UserFriendlyException).errorCodesString().contains(
                            FGErrorCode.USER_NOT_LOGGED_IN.name)) {
                        view.showLoginRequired(result.error as Exception)
                    } else {
                        view.showError(result.error)
                    }
                } else if (result.error is FGErrorCodeException &&
                    !(result.error as FGErrorCodeException).errorList.isEmpty() &&
                    (result.error as FGErrorCodeException)
                        .errorList[0].titleResource!!.equals("401")
                ) {
                    // A first entry titled "401" gives the login prompt here, as in loadBraroza.
                    view.showLoginRequired(result.error as Exception)
                } else if (result.error is FGErrorCodeException &&
                    !(result.error as FGErrorCodeException).errorList.isEmpty()
                ) {
                    if ((result.error as FGErrorCodeException).errorList
                            .contains(FGErrorCode.USER_NOT_LOGGED_IN)
                    ) {
                        view.showLoginRequired(result.error as Exception)
                    } else {
                        view.showErrors(
                            (result.error as FGErrorCodeException).errorList
                        )
                    }
                } else {
                    // Only this final branch can start a refresh. Login prompts and listed errors
                    // never do.
                    view.showError(result.error)
                    // "3" makes refreshToken repeat fetchRailcardList and deliver the result to
                    // showBraroza.
                    if (TokenManager.sessionEditor.session(AppContext.get()).oauthToken != null) {
                        refreshToken("3")
                    }
                }
            }
        }
    }

    // Refreshes the access token, then repeats the request identified by "from".
    fun refreshToken(from: String) {
        // If no view is attached, no refresh request is made and the stored access token stays
        // unchanged.
        val view = view ?: return
        // The same from string is passed to refreshAuthToken and is also used below to pick which
        // request to repeat.
        dao.refreshAuthToken(from){ result: ApiResult<Any> ->
            if (result is ApiResult.ResourceSuccess) {
                if (result.data != null) {
                    // The data is cast to RefreshAuthTokenResponse; its data.token is both saved
                    // and passed on to most retries.
                    val refreshed = result.data as RefreshAuthTokenResponse
                    // The new token is written to the session as a string before any retry starts,
                    // so it is stored even if the retry is then skipped.
                    TokenManager.sessionEditor.session(AppContext.get()).accessToken = refreshed.data.token.toString()

                    // Codes "1" to "5" each select one request to repeat. Any other value ends
                    // after the token is saved, with no further view call.
                    if (from.equals("1")) {
                        val token = refreshed.data.token
                        // The link is sent again with the same download code, under the new token.
                        // Re-reads the presenter's view at the time of the refresh response. If it
                        // is now null, the retry is skipped but the new token stays saved.
                        val view = this.view ?: return@refreshAuthToken
                        view.showLoading()
                        // The retry reuses downloadCode, so this path depends on an earlier
                        // linkDevice or loadBraroza having set it.
                        this.dao.linkDevices(this.downloadCode, token) { result: ApiResult<Any> ->
                            view.hideLoading()
                            if (result is ApiResult.ResourceSuccess) {
                                if (result.data != null) {
                                    println("datavalue"+ result.data)
                                    view.onDeviceLinked(result.data as DeviceLinkResponse)
                                } else {
                                    println("Unable to cast result.value to DeviceRegisterResponse")
                                }
                            } else if (result is ApiResult.ResourceError) {
                                if (result.error is UserFriendlyException) {
                                    if ((result.error as UserFriendlyException).errorCodesString().contains(
                                            FGErrorCode.USER_NOT_LOGGED_IN.name)) {
                                        view.showLoginRequired(result.error as Exception)
                                    } else {
                                        view.showError(result.error)
                                    }
                                } else if (result.error is FGErrorCodeException &&
                                    !(result.error as FGErrorCodeException).errorList.isEmpty() &&
                                    (result.error as FGErrorCodeException).errorList[0].titleResource!!.equals("401")) {
                                    view.showLoginRequired(result.error as Exception)
                                } else if (result.error is FGErrorCodeException &&
                                    !(result.error as FGErrorCodeException).errorList.isEmpty()) {
                                    if ((result.error as FGErrorCodeException)
                                            .errorList.contains(FGErrorCode.USER_NOT_LOGGED_IN)) {
                                        view.showLoginRequired(result.error as Exception)
                                    } else {
                                        view.showErrors((result.error as FGErrorCodeException).errorList)
                                    }
                                } else {
                                    // Unlike linkDevice, this final branch does not call
                                    // refreshToken, so a failed retry ends here. There is at most
                                    // one refresh per original failure.
                                    view.showError(result.error)
                                }
                            }
                        }

                    }else if (from.equals("2")){
                        // Repeats loadBraroza's request with the same download code.
                        val view = this.view ?: return@refreshAuthToken
                        view.showLoading()
                        // Only downloadCode is passed. Unlike the "1", "3", "4" and "5" branches,
                        // the refreshed token is not given to this request as an argument.
                        dao.registerPicoDevice(this.downloadCode) { result: ApiResult<Any> ->
                            view.hideLoading()
                            if (result is ApiResult.ResourceSuccess) {
                                if (result.data != null) {
                                    view.onCardAdded(result.data as AddCardResponse
                                    )
                                } else {
                                    println("Unable to cast result.value to DeviceRegisterResponse")
                                }
                            } else if (result is ApiResult.ResourceError) {
                                if (result.error is UserFriendlyException) {
                                    if ((result.error as UserFriendlyException).errorCodesString().contains(
                                            FGErrorCode.USER_NOT_LOGGED_IN.name)) {
                                        view.showLoginRequired(result.error as Exception)
                                    } else {
                                        view.showError(result.error)
                                    }
                                } else if (result.error is FGErrorCodeException &&
                                    !(result.error as FGErrorCodeException).errorList.isEmpty() &&
                                    (result.error as FGErrorCodeException)
                                        .errorList[0].titleResource!!.equals("401")
                                ) {
                                    view.showLoginRequired(result.error as Exception)
                                } else if (result.error is FGErrorCodeException &&
                                    !(result.error as FGErrorCodeException).errorList.isEmpty()
                                ) {
                                    if ((result.error as FGErrorCodeException).errorList
                                            .contains(FGErrorCode.USER_NOT_LOGGED_IN)
                                    ) {
                                        view.showLoginRequired(result.error as Exception)
                                    } else {
                                        view.showErrors(
                                            (result.error as FGErrorCodeException).errorList
                                        )
                                    }
                                } else {
                                    // The retry's last branch shows the error and stops without a
                                    // second refresh.
                                    view.showError(result.error)
                                }
                            }
                        }
                    }
                    else if (from.equals("3")){
                        val token = refreshed.data.token
                        val view = this.view ?: return@refreshAuthToken
                        // Like loadRailcardDetail, this retry shows no loading indicator. The
                        // refreshed token replaces the token from the original call.
                        dao.fetchRailcardList(token) { result: ApiResult<Any> ->
                            if (result is ApiResult.ResourceSuccess) {
                                if (result.data != null) {
                                    view.showBraroza(result.data as RailcardListResponse)
                                } else {
                                    println("Unable to cast result.value to DeviceRegisterResponse")
                                }
                            } else if (result is ApiResult.ResourceError) {
                                if (result.error is UserFriendlyException) {
                                    if ((result.error as UserFriendlyException).errorCodesString().contains(
                                            FGErrorCode.USER_NOT_LOGGED_IN.name)) {
                                        view.showLoginRequired(result.error as Exception)
                                    } else {
                                        view.showError(result.error)
                                    }
                                } else if (result.error is FGErrorCodeException &&
                                    !(result.error as FGErrorCodeException).errorList.isEmpty() &&
                                    (result.error as FGErrorCodeException)
                                        .errorList[0].titleResource!!.equals("401")
                                ) {
                                    view.showLoginRequired(result.error as Exception)
                                } else if (result.error is FGErrorCodeException &&
                                    !(result.error as FGErrorCodeException).errorList.isEmpty()
                                ) {
                                    if ((result.error as FGErrorCodeException).errorList
                                            .contains(FGErrorCode.USER_NOT_LOGGED_IN)
                                    ) {
                                        view.showLoginRequired(result.error as Exception)
                                    } else {
                                        view.showErrors(
                                            (result.error as FGErrorCodeException).errorList
                                        )
                                    }
                                } else {
                                    // This ends the "3" retry with no further refresh.
                                    view.showError(result.error)
                                }
                            }
                        }
                    }
                    else if (from.equals("4")){
                        val token = refreshed.data.token
                        // The user id is read from the session when the refresh response arrives
                        // and is passed on as a string.
                        val oauth = TokenManager.sessionEditor.session(AppContext.get()).userId
                        val view = this.view ?: return@refreshAuthToken
                        // The refreshed token and the user id are both passed to
                        // fetchRailcardDetail.
                        dao.fetchRailcardDetail(token, oauth.toString()) { result: ApiResult<Any> ->
                            if (result is ApiResult.ResourceSuccess) {
                                if (result.data != null) {
                                    println("Unable to cast result.value to DeviceData" + result.data)
                                    // This retry delivers to showRailcardDetail. No method in this
                                    // class calls fetchRailcardDetail directly.
                                    view.showRailcardDetail(result.data as RailcardDetailResponse)
                                } else {
                                    println("Unable to cast result.value to DeviceRegisterResponse")
                                }
                            } else if (result is ApiResult.ResourceError) {
                                if (result.error is UserFriendlyException) {
                                    if ((result.error as UserFriendlyException).errorCodesString().contains(
                                            FGErrorCode.USER_NOT_LOGGED_IN.name)) {
                                        view.showLoginRequired(result.error as Exception)
                                    } else {
                                        view.showError(result.error)
                                    }
                                } else if (result.error is FGErrorCodeException &&
                                    !(result.error as FGErrorCodeException).errorList.isEmpty() &&
                                    (result.error as FGErrorCodeException)
                                        .errorList[0].titleResource!!.equals("401")
                                ) {
                                    view.showLoginRequired(result.error as Exception)
                                } else if (result.error is FGErrorCodeException &&
                                    !(result.error as FGErrorCodeException).errorList.isEmpty()
                                ) {
                                    if ((result.error as FGErrorCodeException).errorList
                                            .contains(FGErrorCode.USER_NOT_LOGGED_IN)
                                    ) {
                                        view.showLoginRequired(result.error as Exception)
                                    } else {
                                        view.showErrors(
                                            (result.error as FGErrorCodeException).errorList
                                        )
                                    }
                                } else {
                                    // This ends the "4" retry with no further refresh.
                                    view.showError(result.error)
                                }
                            }
                        }
                    }else if (from.equals("5")) {
                        val token = refreshed.data.token
                        val view = this.view ?: return@refreshAuthToken
                        // As in unlinkDevice, the indicator is shown before fetchDeviceRailcards
                        // and hidden first in its callback.
                        view.showLoading()
                        // The result is typed as DeviceRailcardsResponse, so no cast is needed. The
                        // !! only restates the null check above it.
                        this.dao.fetchDeviceRailcards(token) { result: ApiResult<DeviceRailcardsResponse> ->
                            view.hideLoading()
                            if (result is ApiResult.ResourceSuccess) {
                                if (result.data != null) {
                                    // A success is delivered to onDeviceRegistered, the same
                                    // target unlinkDevice uses.
                                    view.onDeviceRegistered(result.data!!)
                                } else {
                                    println("Unable to cast result.value to DeviceRegisterResponse")
                                }
                            } else if (result is ApiResult.ResourceError) {
                                if (result.error is UserFriendlyException) {
                                    if ((result.error as UserFriendlyException).errorCodesString().contains(
                                            FGErrorCode.USER_NOT_LOGGED_IN.name)) {
                                        view.showLoginRequired(result.error as Exception)
                                    } else {
                                        view.showError(result.error)
                                    }
                                } else if (result.error is FGErrorCodeException &&
                                    !(result.error as FGErrorCodeException).errorList.isEmpty() &&
                                    (result.error as FGErrorCodeException)
                                        .errorList[0].titleResource!!.equals("401")
                                ) {
                                    view.showLoginRequired(result.error as Exception)
                                } else if (result.error is FGErrorCodeException &&
                                    !(result.error as FGErrorCodeException).errorList.isEmpty()
                                ) {
                                    if ((result.error as FGErrorCodeException).errorList
                                            .contains(FGErrorCode.USER_NOT_LOGGED_IN)
                                    ) {
                                        view.showLoginRequired(result.error as Exception)
                                    } else {
                                        view.showErrors(
                                            (result.error as FGErrorCodeException).errorList
                                        )
                                    }
                                } else {
                                    // This ends the "5" retry with no further refresh.
                                    view.showError(result.error)
                                }
                            }
                        }
                    }
                } else {
                    // A refresh success with null data saves no token and repeats nothing. Only
                    // standard output gets a message.
                    println("Unable to cast result.value to DeviceRegisterResponse")
                }
            } else if (result is ApiResult.ResourceError) {
                // A failed refresh is reported to the view captured when refreshToken was called,
                // using the same ordered checks as the other callbacks.
                if (result.error is UserFriendlyException) {
                    if ((result.error as UserFriendlyException).errorCodesString().contains(
                            FGErrorCode.USER_NOT_LOGGED_IN.name)) {
                        view.showLoginRequired(result.error as Exception)
                    } else {
                        view.showError(result.error)
                    }
                } else if (result.error is FGErrorCodeException &&
                    !(result.error as FGErrorCodeException).errorList.isEmpty() &&
                    (result.error as FGErrorCodeException)
                        .errorList[0].titleResource!!.equals("401")
                ) {
                    view.showLoginRequired(result.error as Exception)
                } else if (result.error is FGErrorCodeException &&
                    !(result.error as FGErrorCodeException).errorList.isEmpty()
                ) {
                    if ((result.error as FGErrorCodeException).errorList
                            .contains(FGErrorCode.USER_NOT_LOGGED_IN)
                    ) {
                        view.showLoginRequired(result.error as Exception)
                    } else {
                        view.showErrors(
                            (result.error as FGErrorCodeException).errorList
                        )
                    }
                } else {
                    // This branch does not call refreshToken again, so a failing refresh cannot
                    // start a loop of refreshes.
                    view.showError(result.error)
                }
            }
        }
    }

    /**
     * Links a device using the download code and oauth value. Both are saved before the view
     * check, so they are kept even when no request is sent.
     */
    override fun linkDevice(token: String, oauth: String) {
        // Storing a non-null oauth here makes the final failure branch of this callback find a
        // token and try a refresh, unless the session's oauthToken is changed before the response
        // arrives.
        TokenManager.sessionEditor.session(AppContext.get()).oauthToken = oauth
        this.downloadCode = token
        val view = view ?: return
        // The indicator is hidden first in the callback, whatever the outcome.
        view.showLoading()
        // The same oauth string is sent to linkDevices; a retry through refreshToken("1") sends the
        // refreshed token.
        this.dao.linkDevices(token, oauth) { result: ApiResult<Any> ->
            view.hideLoading()
            if (result is ApiResult.ResourceSuccess) {
                if (result.data != null) {
                    // The raw data is written to standard output before it is cast and delivered.
                    println("datavalue" + result.data)
                    // The data is cast to DeviceLinkResponse. The "1" retry delivers through this
                    // same call.
                    view.onDeviceLinked(result.data as DeviceLinkResponse)
                } else {
                    println("Unable to cast result.value to DeviceRegisterResponse")
                }
            } else if (result is ApiResult.ResourceError) {
                if (result.error is UserFriendlyException) {
                    if ((result.error as UserFriendlyException).errorCodesString().contains(
                            FGErrorCode.USER_NOT_LOGGED_IN.name)) {
                        view.showLoginRequired(result.error as Exception)
                    } else {
                        view.showError(result.error)
                    }
                } else if (result.error is FGErrorCodeException &&
                    !(result.error as FGErrorCodeException).errorList.isEmpty() &&
                    (result.error as FGErrorCodeException)
                        .errorList[0].titleResource!!.equals("401")
                ) {
                    // A first entry titled "401" gives the login prompt and does not lead to a
                    // refresh.
                    view.showLoginRequired(result.error as Exception)
                } else if (result.error is FGErrorCodeException &&
                    !(result.error as FGErrorCodeException).errorList.isEmpty()
                ) {
                    if ((result.error as FGErrorCodeException).errorList
                            .contains(FGErrorCode.USER_NOT_LOGGED_IN)
                    ) {
                        view.showLoginRequired(result.error as Exception)
                    } else {
                        view.showErrors(
                            (result.error as FGErrorCodeException).errorList
                        )
                    }
                } else {
                    // The error is shown first; then, if an oauth token is stored, a single
                    // refresh and retry follow.
                    view.showError(result.error)
                    if (TokenManager.sessionEditor.session(AppContext.get()).oauthToken != null) {
                        // "1" makes refreshToken repeat linkDevices and deliver the result to
                        // onDeviceLinked.
                        refreshToken("1")
                    }
                }
            }
        }
    }

    /**
     * Fetches through fetchDeviceRailcards with the given token and delivers a success to
     * onDeviceRegistered. A failure in the final branch may be followed by one refresh and retry.
     */
    override fun unlinkDevice(token: String) {
        val view = view ?: return
        // The indicator is cleared first in the callback on every outcome.
        view.showLoading()
        // The result is typed as DeviceRailcardsResponse, so success data needs no cast, unlike the
        // other loaders.
        this.dao.fetchDeviceRailcards(token) { result: ApiResult<DeviceRailcardsResponse> ->
            view.hideLoading()
            if (result is ApiResult.ResourceSuccess) {
                if (result.data != null) {
                    // The null check just above guards this call.
                    view.onDeviceRegistered(result.data!!)
                } else {
                    println("Unable to cast result.value to DeviceRegisterResponse")
                }
            } else if (result is ApiResult.ResourceError) {
                if (result.error is UserFriendlyException) {
                    if ((result.error as UserFriendlyException).errorCodesString().contains(
                            FGErrorCode.USER_NOT_LOGGED_IN.name)) {
                        view.showLoginRequired(result.error as Exception)
                    } else {
                        view.showError(result.error)
                    }
                } else if (result.error is FGErrorCodeException &&
                    !(result.error as FGErrorCodeException).errorList.isEmpty() &&
                    (result.error as FGErrorCodeException)
                        .errorList[0].titleResource!!.equals("401")
                ) {
                    // A first entry titled "401" gives the login prompt here and does not lead to
                    // a refresh.
                    view.showLoginRequired(result.error as Exception)
                } else if (result.error is FGErrorCodeException &&
                    !(result.error as FGErrorCodeException).errorList.isEmpty()
                ) {
                    if ((result.error as FGErrorCodeException).errorList
                            .contains(FGErrorCode.USER_NOT_LOGGED_IN)
                    ) {
                        view.showLoginRequired(result.error as Exception)
                    } else {
                        view.showErrors(
                            (result.error as FGErrorCodeException).errorList
                        )
                    }
                } else {
                    // As in the other loaders, the error is shown before any refresh is tried.
                    view.showError(result.error)
                    if (TokenManager.sessionEditor.session(AppContext.get()).oauthToken != null) {
                        // "5" makes refreshToken repeat fetchDeviceRailcards and deliver the result to
                        // onDeviceRegistered.
                        refreshToken("5")
                    }
                }
            }
        }
    }
}
