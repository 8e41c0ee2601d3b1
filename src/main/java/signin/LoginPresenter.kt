/*
 * Drives a sign-in screen. It validates the email and password, calls the account service to sign
 * in and, on success, either stops or fetches customer details depending on feature toggles.
 * Failures are routed to a view message by error code. The view lives in a nullable field set by
 * attachView, and every view call is null-safe, so calls made before a view is attached do
 * nothing. Analytics is optional in the same way.
 */
package signin

import presentation.BasePresenter
import account.dao.AccountService
import android.content.Context
import app.resource.ApiResult
import app.resource.FeatureToggles
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.FGErrorCodeException
import com.selridex.net.models.UnsupportedLocationError
import com.selridex.net.models.UserFriendlyException
import app.customer.CustomerDetails
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import login.LoginAnalytics

class LoginPresenter(
    private val dao: AccountService,
    private val analytics: LoginAnalytics?,
    private val featureToggle: FeatureToggles,
    private val rulesProvider: RulesProvider,
    private val context: Context?
) : BasePresenter<LoginView>(), LoginContract, KoinComponent {
    private var loginView: LoginView? = null

    /**
     * Koin's inject() is lazy, so the use case is resolved only on first access, after a
     * successful customer-details fetch.
     */
    private val customerDetailUseCase : CustomerDetailUseCase by inject()

    fun getView(): LoginView? {
        return loginView
    }

    override fun attachView(view: LoginView?) {
        loginView = view
    }

    override fun onCreateAccountClicked() {
        analytics?.trackCreateAccountClicked()
        getView()?.navigateToCreateAccount()
    }

    override fun onSignInPageShown() {
        analytics?.trackSignInPageShown(context)
    }

    override fun prefillLoginEmail() {
        val email = dao.loginEmail
        email?.let {
            getView()?.setEmail(it)
        }
    }

    override fun validateAndSignIn(email: String?, password: String?) {
        // A null email or password counts as invalid, and the email rules are read from
        // rulesProvider on every call.
        val isEmailValid = email?.let { InputValidator.isValidEmail(it, rulesProvider.getRules()) } ?: false
        val isPasswordValid = password?.let { InputValidator.isValidPassword(it) } ?: false

        // The null checks are repeated so the compiler smart-casts both values to non-null String
        // for performSignIn.
        if (email != null && password != null && isEmailValid && isPasswordValid) {
            performSignIn(email, password)
        } else {
            val emailError = !isEmailValid
            val passwordError = !isPasswordValid

            // Email and password errors are reported independently. For an empty email plus an
            // empty password, the view gets showEmailEmpty and showPasswordError, and
            // trackSignInClicked(false) fires twice.
            if(emailError) {
                // A null or empty email gets the empty message, while any other failing value gets
                // the invalid-format message.
                if(email.isNullOrEmpty())
                    getView()?.showEmailEmpty()
                else
                    getView()?.showEmailInvalid()
                analytics?.trackSignInClicked(false)
            }

            if(passwordError) {
                getView()?.showPasswordError()
                analytics?.trackSignInClicked(false)
            }
        }
    }

    override fun onForgotPasswordClicked() {
        analytics?.trackForgotPasswordClicked()
        getView()?.navigateToForgotPassword()
    }

    override fun onLoginScreenShown() {
        analytics?.trackLoginPageOpened()
        analytics?.trackLoginScreenShown(context)
    }

    private fun performSignIn(email: String, password: String) {
        // The success event is logged before the request, so it counts attempts rather than
        // successful logins.
        analytics?.trackSignInClicked(true)
        getView()?.showLoading()

        dao.signIn(username = email, password = password) { result ->
            if (result is ApiResult.ResourceError) {
                // Loading is hidden before dispatching the error, because the error handlers only
                // show messages.
                getView()?.hideLoading()
                handleLoginError(result)
            } else if (result is ApiResult.ResourceSuccess<*>) {
                checkPicoAndFetch()
            }
        }
    }

    private fun checkPicoAndFetch() {
        // With the Pico toggle on but not logged in, customer details are skipped and the screen
        // is just reset.
        if (featureToggle.isPicoEnabled() && !featureToggle.isPicoLoggedIn()) {
            resetLoginState()
        } else {
            dao.fetchCustomerDetails { accessTokenResult ->
                when {
                    accessTokenResult is ApiResult.ResourceError -> {
                        getView()?.hideLoading()
                        resetLoginState()
                    }
                    accessTokenResult is ApiResult.ResourceSuccess<CustomerDetails> -> {
                        // The use case runs in GlobalScope, independent of this presenter, and
                        // resetLoginState below does not wait for it.
                        GlobalScope.launch {
                            customerDetailUseCase.execute()
                        }
                        resetLoginState()
                    }
                }

            }
        }
    }

    private fun handleLoginError(result: ApiResult.ResourceError) {
        // Takes the first error code available: HTTP status, then user-friendly code, then FG error code
        val statusCode = (result.error as? HttpException)?.code()
            ?: (result.error as? UserFriendlyException)?.errors?.get(0)?.userFriendlyError?.code
            ?: (result.error as? FGErrorCodeException)?.errorList?.get(0)?.errorCode
        // If the error is an HttpException whose code is 400, the third branch runs. If it is a
        // UserFriendlyException whose first code equals LOCKOUT_ERROR's code, the lockout handler
        // runs. A null code falls to else.
        when {
            statusCode == FGErrorCode.LOCKOUT_ERROR.errorCode -> {
                handleUserFriendlyError(result)
            }
            statusCode == FGErrorCode.INVALID_INPUT_ERROR.errorCode -> {
                handleInvalidInputError(result)
            }
            statusCode == 400 -> {
                handleInvalidInputError(result)
            }
            else -> {
                handleGenericError(result)
            }
        }
    }

    private fun handleUserFriendlyError(result: ApiResult.ResourceError) {
        val userFriendlyError =  result.error
        // The lockout code can also arrive via HttpException or FGErrorCodeException, which get
        // the generic message instead.
        if(userFriendlyError is UserFriendlyException)
            getView()?.showUserFriendlyError(userFriendlyError)
        else
            getView()?.showGenericError()
        analytics?.trackUserFriendlyError()
    }

    private fun handleGenericError(result: ApiResult.ResourceError) {
        val error =  result.error
        when (error) {
            is UnsupportedLocationError -> getView()?.showUnsupportedLocation()
            is UserFriendlyException -> getView()?.showUserFriendlyError(error)
            else -> getView()?.showServerError()
        }
        // An empty string is logged when the error has no localized message.
        analytics?.trackLoginFailure(result.error.localizedMessage ?: "")
    }

    private fun handleInvalidInputError(result: ApiResult.ResourceError) {
        val invalidInputError =  result.error
        if(invalidInputError is UserFriendlyException)
            getView()?.showUserFriendlyError(invalidInputError)
        else
            getView()?.showInvalidInput()
        analytics?.trackInvalidInputError()
    }

    /**
     * This is shared by the Pico early exit, the details failure and the details success, so each
     * ends with the spinner hidden and errors cleared.
     */
    private fun resetLoginState() {
        getView()?.hideLoading()
        getView()?.clearErrors()
    }
}
