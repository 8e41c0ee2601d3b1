/*
 * Runs the account screen from one layout holding a fragment container, a details panel, a
 * progress indicator and a message line. The view methods the presenter calls switch between
 * these. onCreate wires the directory entries and account actions to the account service. It then
 * attaches the presenter and either starts the railcard purchase, when opened by a buyrailcard
 * link, or asks the presenter to check access. Service callbacks show either a success text or the
 * error's own message. Forms are swapped in by tag, so asking for a form already shown leaves it
 * in place.
 */
package com.selridex.myaccount

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.resource.ApiResult
import com.selridex.myaccount.addrailcardmodule.TokenManager
import evbemex.RailcardSelectFragment
import com.firsttranspennineexpress.R
import com.selridex.app.App
import registration.RegisterFragment
import signin.LoginFragment

/** The account screen: the login or registration form when signed out, the account directory when signed in. */
class MyAccountContainerActivity : AppCompatActivity(), MyAccountView {

    /**
     * Assigned near the end of onCreate. The logout listener set earlier reads it only when
     * clicked, by which time it is set.
     */
    lateinit var presenter: MyAccountPresenter
    /**
     * A getter, so each use asks App for the component again rather than holding one.
     */
    private val component get() = App.getInstance().appComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_account)
        setTitle(R.string.account_title)
        val directory = component.directoryTracker()
        findViewById<View>(R.id.account_personal_details).setOnClickListener { directory.onPersonalDetailsSelected() }
        findViewById<View>(R.id.account_inbox).setOnClickListener { directory.onInboxSelected() }
        findViewById<View>(R.id.account_my_tickets).setOnClickListener { directory.onMyTicketsSelected() }
        findViewById<View>(R.id.account_logout).setOnClickListener {
            showProgress()
            // presenter.refresh runs only once logout calls back. Until then, the progress shown
            // just before stays up, until a view method such as showAccount or showFragment hides
            // it.
            component.accountService().logout { presenter.refresh() }
        }
        findViewById<View>(R.id.account_change_password).setOnClickListener {
            // The three password fields are read at click time, not when the screen is built.
            component.accountService().changePassword(
                text(R.id.account_current_password), text(R.id.account_new_password), text(R.id.account_confirm_password)
            ) { showResult(it, R.string.account_password_changed) }
        }
        findViewById<View>(R.id.account_save_loyalty_card).setOnClickListener {
            component.accountService().sendNectarLoyalty(true, text(R.id.account_loyalty_card)) {
                showResult(it, R.string.account_loyalty_card_saved)
            }
        }
        findViewById<View>(R.id.account_communication_preferences).setOnClickListener {
            // The tracker records the screen view before the fetch starts. A load failure is
            // recorded only for a result that is not a success.
            val tracker = component.consentricPreferencesTracker()
            tracker.onScreenView()
            component.accountService().fetchCommunicationPreferences { result ->
                if (result is ApiResult.ResourceSuccess) {
                    showMessage(getString(R.string.account_preferences_reference, result.data.reference))
                } else {
                    tracker.onLoadFailure()
                    showResult(result, 0)
                }
            }
        }
        // attachView comes before setDirectoryScreen and checkAccess, so those later calls already
        // have this activity as their view.
        presenter = component.myAccountPresenter()
        presenter.attachView(this)
        presenter.setDirectoryScreen()
        // A buyrailcard link skips the access check and goes straight to the purchase flow.
        if (buying) buyRailcard() else presenter.checkAccess()
    }

    /**
     * Opening the screen with no data URI gives a null host, so buying is false.
     */
    private val buying get() = intent.data?.host == "buyrailcard"

    /** The railcard purchase (selridex://buyrailcard?type=railcardSenior): stores the app config's prices, then offers the card. */
    private fun buyRailcard() {
        val tokens = TokenManager.getInstance(this)
        // When the type query parameter is present, it becomes the railcard type that cardName
        // maps to a display name. When it is absent, the previously stored type stays.
        intent.data?.getQueryParameter("type")?.let { tokens.railcardType = it }
        showProgress()
        // Prices are stored under each card name before the select fragment is shown, so they are
        // already in the store when it opens.
        component.accountService().fetchAppConfig { result ->
            if (result is ApiResult.ResourceError) {
                // Progress is hidden here because showFragment, which would otherwise hide it, is
                // not reached on this path. Since result is an error, showResult takes its error
                // branch and never looks up the 0.
                findViewById<View>(R.id.account_progress).visibility = View.GONE
                return@fetchAppConfig showResult(result, 0)
            }
            (result as? ApiResult.ResourceSuccess)?.data?.railcardPrices?.forEach { (name, prices) ->
                tokens.saveRailcardOptions(name, TokenManager.RailcardOptions().apply { durationPrices.addAll(prices) })
            }
            showFragment(RailcardSelectFragment(), "RailcardSelectFragment")
        }
    }

    override fun onResume() {
        super.onResume()
        // During a purchase the access check is skipped on resume as well as on create.
        if (!buying) presenter.checkAccessOnResume()
    }

    fun showFragment(fragment: Fragment, tag: String) {
        findViewById<View>(R.id.account_details).visibility = View.GONE
        findViewById<View>(R.id.account_progress).visibility = View.GONE
        // If a fragment with this tag is already present, nothing is replaced and the current
        // message stays. Details and progress are hidden either way.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            hideMessage()
            // commitNow applies the replacement at once, so a later lookup by id or tag already
            // sees it.
            supportFragmentManager.beginTransaction().replace(R.id.account_fragment_container, fragment, tag).commitNow()
        }
    }

    override fun showLoginScreen() = showFragment(LoginFragment(), "login")

    override fun showProgress() {
        findViewById<View>(R.id.account_progress).visibility = View.VISIBLE
    }

    override fun showNoAccess() = showMessage(getString(R.string.account_no_access))

    override fun showAccessDenied() = showMessage(getString(R.string.account_access_denied))

    override fun showNectarError() = showMessage(getString(R.string.account_nectar_error))

    override fun showAccountAvailable() = showAccount()

    override fun showRemoteEnabledAccount() = showAccount()

    /** The account as the session's screen; coming from a form, that form's message goes with it. */
    override fun showAccountContent() {
        if (findViewById<View>(R.id.account_details).visibility != View.VISIBLE) hideMessage()
        showAccount()
    }

    private fun showAccount() {
        // Started for a result (a delivery option that needs the customer signed in): answer with the extras given.
        if (callingActivity != null) return run { setResult(RESULT_OK, android.content.Intent().putExtras(intent)); finish() }
        // Removes any form the container holds, so the details panel is the only content left.
        supportFragmentManager.findFragmentById(R.id.account_fragment_container)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        val storage = component.secureStorageManager()
        // Null parts are dropped before joining. A first name with no last name gives just the
        // first name with no trailing space; both null give an empty string.
        val name = listOfNotNull(storage.customerFirstName, storage.customerLastName).joinToString(" ")
        findViewById<TextView>(R.id.account_name).text = name
        findViewById<TextView>(R.id.account_email).text = component.accountService().loginEmail
        findViewById<View>(R.id.account_progress).visibility = View.GONE
        findViewById<View>(R.id.account_details).visibility = View.VISIBLE
    }

    /** The login state ("1" signed in, "0" signed out), kept for the screens opened from here. */
    override fun setLoginState(state: String) {
        // SharedPreferences apply updates the in-memory value immediately and writes to disk in
        // the background. A reader in the same process therefore sees the new state at once.
        getSharedPreferences("logincheck", MODE_PRIVATE).edit().putString("login_state", state).apply()
    }

    override fun showScreen(screen: MyAccountPresenter.AccountScreen?) {
        // Any screen other than REGISTER, null included, shows the login form.
        if (screen == MyAccountPresenter.AccountScreen.REGISTER) showFragment(RegisterFragment(), "register") else showLoginScreen()
    }

    private fun text(id: Int) = findViewById<EditText>(id).text.toString()

    /**
     * An error shows its own message, or the generic server error text when that message is null.
     * Any other result shows the done string.
     */
    private fun showResult(result: ApiResult<*>, done: Int) = showMessage(
        if (result is ApiResult.ResourceError) result.error.message ?: getString(R.string.login_server_error) else getString(done)
    )

    /** A message shows for the action that set it, until the screen changes. */
    private fun hideMessage() {
        findViewById<View>(R.id.account_message).visibility = View.GONE
    }

    private fun showMessage(text: CharSequence) {
        findViewById<TextView>(R.id.account_message).apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }
}
