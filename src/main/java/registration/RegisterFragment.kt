/*
 * Runs the registration form inside the account screen, whose activity must be a
 * MyAccountContainerActivity. On submit it reads the trimmed fields and checks the email against
 * RulesProvider's pattern, then the password, showing only the first failure in the error label.
 * When both pass, it sends the form to registerAccount, with an empty list and an empty string as
 * the last two arguments. On success it loads the customer details and then hands the account
 * screen the outcome; on failure it shows the error message. The tracker gets a call at each of
 * these steps.
 */
package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import api.ApiError
import app.resource.ApiResult
import base.BaseFragment
import signin.InputValidator
import com.firsttranspennineexpress.R
import com.selridex.app.App
import com.selridex.myaccount.MyAccountContainerActivity
import domain.SubmitResult
import signin.RulesProvider

/** The registration form: creates the account (AccountService.registerAccount), which signs the user in. */
class RegisterFragment : BaseFragment() {

    /**
     * Set in injectDependencies, which has to run before onViewCreated uses it.
     */
    private lateinit var tracker: RegistrationListener
    private val host get() = activity as MyAccountContainerActivity

    override fun injectDependencies() {
        tracker = App.getInstance().appComponent().registrationTracker()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_register, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tracker.onScreenView()
        tracker.onRegistrationOpened(context)
        view.findViewById<View>(R.id.register_submit).setOnClickListener { register() }
        view.findViewById<View>(R.id.register_sign_in).setOnClickListener { host.presenter.openLogin() }
    }

    private fun text(id: Int) = requireView().findViewById<EditText>(id).text.toString().trim()

    private fun showError(message: CharSequence) = requireView().findViewById<TextView>(R.id.register_error).run {
        text = message
        visibility = View.VISIBLE
    }

    private fun register() {
        val email = text(R.id.register_email)
        // Trimmed before the check, so " abcdefgh " becomes "abcdefgh" and passes the
        // eight-character rule.
        val password = text(R.id.register_password)
        when {
            !InputValidator.isValidEmail(email, RulesProvider().getRules()) -> {
                tracker.onInvalidEmailError()
                showError(getString(R.string.login_email_invalid))
            }
            !InputValidator.isValidPassword(password) -> {
                tracker.onInvalidPasswordError()
                showError(getString(R.string.login_password_error))
            }
            else -> App.getInstance().appComponent().accountService().registerAccount(
                text(R.id.register_title), text(R.id.register_first_name), text(R.id.register_last_name), email,
                text(R.id.register_mobile), password, text(R.id.register_loyalty_card), emptyList(), ""
            ) { result ->
                when (result) {
                    is ApiResult.ResourceSuccess -> {
                        tracker.onRegistrationSuccess()
                        // Null when there are no errors or the first code is not an Int; the call
                        // below then passes 0.
                        val error = (result.data as SubmitResult).errors.firstOrNull()?.errorCode as? Int
                        // The signed-in customer's details load as after a sign-in, then the account shows.
                        App.getInstance().appComponent().accountService().fetchCustomerDetails {
                            host.presenter.setDirectoryScreen()
                            host.presenter.onAuthResult(true, ApiError(error ?: 0))
                        }
                    }
                    is ApiResult.ResourceError -> {
                        tracker.onRegistrationAppFailure()
                        // A null message falls back to the generic server error text.
                        showError(result.error.message ?: getString(R.string.login_server_error))
                    }
                }
            }
        }
    }
}
