/*
 * Lets the user type a railcard download code and submit it through a RailcardPresenter, with this
 * activity as the RailcardView that receives the results. onCreate injects and attaches the
 * presenter, and it loads railcard detail when there is a connection and a stored token. On
 * submit, a missing or empty token sends the code to loadBraroza, and otherwise the code goes to
 * linkDevice with that token. onDeviceLinked and onCardAdded compare the response code as a
 * string. Known failure codes show a dialog and clear entries in the TokenManager singleton, which
 * holds the state shared with other screens, and any other code moves on to MyRailCardActivity.
 */
package com.selridex.myaccount.addrailcardmodule

import app.device.AddCardResponse
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import core.AppContext
import app.railcard.RailcardDetailResponse
import app.railcardlist.RailcardListResponse
import com.selridex.myaccount.MyAccountContainerActivity
import com.selridex.myaccount.MyRailCardActivity
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.UserFriendlyException
import com.firsttranspennineexpress.R
import app.device.DeviceLinkResponse
import injection.ActivityInjector
import railcard.NetworkUtils
import railcard.RailcardPresenter
import railcard.RailcardView
import app.customer.DeviceRailcardsResponse

class AddRailCardViewssActivity : AppCompatActivity(), RailcardView {

    /**
     * onCreate reads this right after ActivityInjector.inject. Reading a lateinit before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: RailcardPresenter

    /**
     * Both views are assigned in onCreate, so showLoading or hideLoading before that would throw.
     */
    lateinit var etCode: EditText
    lateinit var progressLayout: ProgressBar

    /**
     * The dialog cannot be cancelled, so only its buttons close it. Retry re-runs the submit
     * click, including its network check, so if the device is still offline this dialog opens
     * again.
     */
    fun showNetworkErrorDialog() {
        AlertDialog.Builder(this)
            .setTitle("Add railcard failed")
            .setMessage("Network failed. Please retry.")
            .setPositiveButton("Ok") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setNegativeButton("Retry") { dialogInterface, _ ->
                // Retry submits again as the button does: with a device token kept, the code links to that device.
                findViewById<Button>(R.id.btn_submit).performClick()
                dialogInterface.dismiss()
            }
            .setCancelable(false)
            .show()

    }

    /**
     * The normal back action runs first. If the "fromlodin" preference is set, the container
     * activity is opened and the flag is reset, so the redirect happens only once per set.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        var sharedPreferences = AppContext.get().getSharedPreferences("logincheck", MODE_PRIVATE)
        var fromLogin = sharedPreferences?.getBoolean("fromlodin", false)

        if (fromLogin!!) {
            val intent = Intent(this, MyAccountContainerActivity::class.java)
            startActivity(intent)
            var editor = sharedPreferences?.edit()
            editor?.putBoolean("fromlodin", false)?.apply()
            finish()
        }
        
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_railcard)

        ActivityInjector.inject(this)
        presenter.attachView(this)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val btnSubmit: Button = findViewById(R.id.btn_submit)
        progressLayout = findViewById<ProgressBar>(R.id.progressLayout)

        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }
        etCode = findViewById<EditText>(R.id.et_code)
        // setLoggedIn(false) runs on every creation of this activity. The submit handler reads the
        // token again on each click instead of reusing this value.
        val tokenManager: TokenManager = TokenManager.getInstance(this)
        val token = tokenManager.getToken()
        tokenManager.setLoggedIn(false)

        if (NetworkUtils.isConnected(this) && token != null) {
            // With no token stored, or no connection, nothing is fetched.
            presenter.loadRailcardDetail("${tokenManager.getToken()}")

        }
        // The toolbar's up arrow goes through the same back handling, including the "fromlodin"
        // redirect.
        toolbar.setNavigationOnClickListener { v ->
            onBackPressed()
            toolbar.setContentInsetsRelative(20, 20)

        }
        title = "Add a Railcard"
        val submitButton: Button = findViewById(R.id.btn_submit)
        // Disabled until the text watcher sees at least one character.
        submitButton.isEnabled = false


        // Each time the field gains focus another watcher is added. Every watcher applies the same
        // states, so the visible result does not change.
        etCode.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    // Toggles the submit button and field backgrounds as the code is typed
                    val actionListener = object : TextWatcher {
                        override fun afterTextChanged(s: Editable) {


                        }

                        override fun beforeTextChanged(
                            charSequence: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {

                        }

                        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                            // For example, clearing the field to "" makes the field and button
                            // inactive and disables submit, while typing "A" activates both and
                            // enables submit.
                            if (charSequence.length >= 1) {
                                submitButton.setBackgroundResource(R.drawable.button_active_bg)
                                etCode.setBackgroundResource(R.drawable.field_active_bg)

                                submitButton.isEnabled = true

                            } else {
                                etCode.setBackgroundResource(R.drawable.field_inactive_bg)
                                submitButton.isEnabled = false
                                submitButton.setBackgroundResource(R.drawable.button_inactive_bg)
                            }
                        }
                    }

                    etCode.addTextChangedListener(actionListener)
                }
            }
        })
        btnSubmit.setOnClickListener {
            // Only a null active network counts as offline; any reported network lets the request
            // go ahead.
            val cm = AppContext.get()
                .getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            if (activeNetwork != null) {

                // The template turns a null token into the text "null", so the null case is caught
                // by the separate getToken() == null check.
                val token = "${tokenManager.getToken()}"

                if (tokenManager.getToken() == null || token.equals("")) {

                    // Leading and trailing spaces are trimmed from the code before it is sent,
                    // here and in linkDevice.
                    presenter.loadBraroza(etCode.text.toString().trim())

                } else {
                    presenter.linkDevice(
                        etCode.text.toString().trim(),
                        "${tokenManager.getToken()}"
                    )

                }
            } else {
                showNetworkErrorDialog()
            }
        }
    }

    override fun showLoading() {
        progressLayout.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressLayout.visibility = View.GONE
    }

    /**
     * Shows the same fixed message whatever the exception is.
     */
    override fun showLoginRequired(exception: Exception) {

        AlertDialog.Builder(this)
            .setTitle("Add railcard failed")
            .setMessage("The download code entered is not recognised")
            .setPositiveButton("Ok") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * A list response passed here changes nothing on screen.
     */
    override fun showBraroza(response: RailcardListResponse) {

    }

    /**
     * The code goes through a string template, so a number 101 and the text "101" both match. A
     * null code becomes "null" and takes the else branch. Codes 101, 102 and 103 each clear the
     * stored code and card id, and only 101 uses a fixed message. Every other value counts as
     * linked.
     */
    override fun onDeviceLinked(response: DeviceLinkResponse) {

        if ("${response.getCode()}".equals("101")) {


            val tokenManager: TokenManager = TokenManager.getInstance(this)

            tokenManager.setCode("")
            tokenManager.setCardId("")
            AlertDialog.Builder(this)
                .setTitle("Incorrect/invalid code")
                .setMessage("The code entered is not valid or has expired. You can obtain a new download code via your Railcard account.")
                .setPositiveButton("Ok") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setCancelable(false)
                .show()
        } else if ("${response.getCode()}".equals("103")) {

            val tokenManager: TokenManager = TokenManager.getInstance(this)

            tokenManager.setCode("")
            tokenManager.setCardId("")

            AlertDialog.Builder(this)
                .setTitle("Add railcard failed")
                .setMessage("" + response.getMessage())
                .setPositiveButton("Ok") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setCancelable(false)
                .show()
        } else if ("${response.getCode()}".equals("102")) {

            val tokenManager: TokenManager = TokenManager.getInstance(this)

            tokenManager.setCode("")
            tokenManager.setCardId("")

            AlertDialog.Builder(this)
                .setTitle("Add railcard failed")
                .setMessage("" + response.getMessage())
                .setPositiveButton("Ok") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setCancelable(false)
                .show()
        } else {
            // Closing this activity first removes it from the back stack, so back from
            // MyRailCardActivity does not return here.
            finish()

            val intent = Intent(this, MyRailCardActivity::class.java)
            startActivity(intent)
        }


    }

    /**
     * The code is matched as a string, as in onDeviceLinked. 101 clears the code and card id,
     * while 400 and 102 show the server message and clear only the status. Anything else stores
     * the status, card number and card type, then opens MyRailCardActivity.
     */
    override fun onCardAdded(response: AddCardResponse) {

        val tokenManager: TokenManager = TokenManager.getInstance(this)



        // Unlike onDeviceLinked, the 400 and 102 branches keep the code and card id and clear only
        // the status.
        if ("${response.getCode()}".equals("101")) {
            tokenManager.setCode("")
            tokenManager.setCardId("")
            AlertDialog.Builder(this)
                .setTitle("Incorrect/invalid code")
                .setMessage("The code entered is not valid or has expired. You can obtain a new download code via your Railcard account.")
                .setPositiveButton("Ok") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setCancelable(false)
                .show()
        } else if ("${response.getCode()}".equals("400")) {
            AlertDialog.Builder(this)
                .setTitle("Add railcard failed")
                .setMessage("" + response.getMessage())
                .setPositiveButton("Ok") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setCancelable(false)
                .show()
            tokenManager.setStatus("")
        } else if ("${response.getCode()}".equals("102")) {
            AlertDialog.Builder(this)
                .setTitle("Add railcard failed")
                .setMessage("" + response.getMessage())
                .setPositiveButton("Ok") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setCancelable(false)
                .show()
            tokenManager.setStatus("")
        } else {
            tokenManager.setStatus("${response.getStatus()}")
            // The success branch relies on card data being present; a null makes !! throw a
            // NullPointerException before the activity changes.
            tokenManager.setRailcardNumber("${response.getCardData()!!.getCardNumber()}")
            tokenManager.setRailcardType("${response.getCardData()!!.getCardType()}")
            finish()
            val intent = Intent(this, MyRailCardActivity::class.java)
            startActivity(intent)
        }


    }

    /**
     * A list of error codes passed here is not shown.
     */
    override fun showErrors(errors: List<FGErrorCode>) {

    }

    /**
     * When a network is reported, the error only clears the stored status and shows nothing. When
     * none is reported, the network dialog offers a retry.
     */
    override fun showError(error: Throwable) {
        val cm = AppContext.get()
            .getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo

        if (activeNetwork != null) {
            val tokenManager: TokenManager = TokenManager.getInstance(this)
            tokenManager.setStatus("")
        } else {
            showNetworkErrorDialog()
        }

    }

    /**
     * Railcard detail loaded in onCreate is not displayed by this activity.
     */
    override fun showRailcardDetail(response: RailcardDetailResponse) {

    }

    override fun onDeviceRegistered(response: DeviceRailcardsResponse) {
        // Nothing here asks for the device's railcard list; MyRailCardActivity shows it.
    }

    /**
     * User-facing errors, and their positive and negative callbacks, are not acted on here.
     */
    override fun onUserError(
        exception: UserFriendlyException,
        errorTitle: String?,
        errorMessage: String?,
        positive: (() -> Unit)?,
        negative: (() -> Unit)?
    ) {

    }

}
