/*
 * Implements LoginView for the presenter built by the app component. It attaches itself in
 * onViewCreated and passes null to attachView in onDestroyView. The sign-in button clears old
 * errors, then passes the raw email and password to the presenter. The presenter answers through
 * the show methods, which write into labels and reveal them. Creating an account goes through the
 * host's presenter, and a forgotten password opens a link in another app. When loading ends,
 * hideLoading reports to the host whether a session is now active.
 */
package signin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import api.ApiError
import base.BaseFragment
import com.firsttranspennineexpress.R
import com.selridex.app.App
import com.selridex.myaccount.MyAccountContainerActivity
import com.selridex.net.models.UserFriendlyException

/** The login screen that LoginPresenter drives; it sits in the account screen. */
class LoginFragment : BaseFragment(), LoginView {

    private lateinit var presenter: LoginPresenter
    private val host get() = activity as MyAccountContainerActivity

    override fun injectDependencies() {
        presenter = App.getInstance().appComponent().loginPresenter(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attached before the prefill and screen-shown calls below, so any view calls they make
        // reach this fragment.
        presenter.attachView(this)
        view.findViewById<View>(R.id.login_sign_in).setOnClickListener {
            clearErrors()
            // Unlike in RegisterFragment, the fields are not trimmed here.
            presenter.validateAndSignIn(text(R.id.login_email), text(R.id.login_password))
        }
        view.findViewById<View>(R.id.login_create_account).setOnClickListener { presenter.onCreateAccountClicked() }
        view.findViewById<View>(R.id.login_forgot_password).setOnClickListener { presenter.onForgotPasswordClicked() }
        presenter.prefillLoginEmail()
        presenter.onLoginScreenShown()
    }

    override fun onDestroyView() {
        // Detached before the view is torn down by super.
        presenter.attachView(null)
        super.onDestroyView()
    }

    private fun text(id: Int) = requireView().findViewById<EditText>(id).text.toString()

    private fun show(id: Int, message: CharSequence) = requireView().findViewById<TextView>(id).run {
        text = message
        visibility = View.VISIBLE
    }

    override fun navigateToCreateAccount() = host.presenter.openRegister()

    override fun navigateToForgotPassword() =
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.login_forgot_password_link))))

    override fun setEmail(email: String) = requireView().findViewById<EditText>(R.id.login_email).setText(email)

    override fun showEmailEmpty() = show(R.id.login_email_error, getString(R.string.login_email_empty))

    override fun showEmailInvalid() = show(R.id.login_email_error, getString(R.string.login_email_invalid))

    override fun showPasswordError() = show(R.id.login_password_error, getString(R.string.login_password_error))

    override fun showLoading() {
        requireView().findViewById<View>(R.id.login_progress).visibility = View.VISIBLE
    }

    /**
     * Loading ends after a refused sign-in, or once the signed-in customer's details are loaded: either way the
     * account screen gets the outcome, and on success its directory takes over.
     */
    override fun hideLoading() {
        requireView().findViewById<View>(R.id.login_progress).visibility = View.GONE
        host.presenter.setDirectoryScreen()
        // Success means a session is active after the attempt, and the error code passed here is
        // 0.
        host.presenter.onAuthResult(App.getInstance().appComponent().accountService().hasActiveSession(), ApiError(0))
    }

    /**
     * A null message leaves the label visible with empty text.
     */
    override fun showUserFriendlyError(error: UserFriendlyException) = show(R.id.login_error, error.message ?: "")

    override fun showGenericError() = show(R.id.login_error, getString(R.string.login_generic_error))

    override fun showUnsupportedLocation() = show(R.id.login_error, getString(R.string.login_unsupported_location))

    override fun showServerError() = show(R.id.login_error, getString(R.string.login_server_error))

    override fun showInvalidInput() = show(R.id.login_error, getString(R.string.login_invalid_input))

    override fun clearErrors() {
        for (id in intArrayOf(R.id.login_email_error, R.id.login_password_error, R.id.login_error)) {
            // Uses view?, so with no view this does nothing, whereas requireView would throw.
            view?.findViewById<View>(id)?.visibility = View.GONE
        }
    }
}
