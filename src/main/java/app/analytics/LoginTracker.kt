/*
 * Reports login screen activity along two channels: screen views and button or error events go to
 * AnalyticsService, while the opened and error-dismissed moments go to the feedback client's
 * logEvent with a Context. Every event method funnels through trackLoginEvent, which fixes the
 * category to "Login" and takes the action and label from the caller. No state is kept, so each
 * callback stands alone.
 */
package app.analytics

import android.content.Context
import app.feedback.ApptentiveClient
import login.LoginAnalytics

class LoginTracker(
    private val analytics: AnalyticsService,
    private val apptentive: ApptentiveClient,
) : LoginAnalytics {
    override fun onScreenView() {
        analytics.trackScreen(
            AnalyticsScreen.builder()
                .screenName("M_tickets_rail_login_modal_screen")
                .build()
        )
    }

    /**
     * The nullable context is passed straight through; how null is handled is left to
     * ApptentiveClient.
     */
    override fun onLoginOpened(context: Context?) = apptentive.logEvent(context, "loginOpened")

    override fun onLoginErrorDismissed(context: Context?) = apptentive.logEvent(
        context,
        "loginErrorDismissed"
    )

    override fun onForgotPasswordClicked() {
        trackLoginEvent(
            "Forgot_password_in_log_in_screen",
            "Click to forgot password in login page)"
        )
    }

    override fun onRegisterHereClicked() {
        trackLoginEvent(
            "Register_here_in_log_in_screen",
            "Button to navigate to registration from login page)"
        )
    }

    /**
     * Both outcomes share one action; only the label tells a successful sign-in from a rejected
     * one.
     */
    override fun onSignInClicked(isAuthenticated: Boolean) {
        trackLoginEvent(
            "Sign-in_in_log_in_screen",
            if (isAuthenticated) {
                "Button to sign in from login screen when users enter their e-mail and password (only successful log ins)"
            } else {
                "Button to sign in from login screen when email and password info are not valid"
            }
        )
    }

    /**
     * This and onAccountLockedError share the action "Login error occurred", so the label is the
     * only field that tells the two errors apart.
     */
    override fun onInvalidCredentialsError() {
        trackLoginEvent(
            "Login error occurred",
            "Login invalid credentials error"
        )
    }

    override fun onAccountLockedError() {
        trackLoginEvent(
            "Login error occurred",
            "Login account locked error"
        )
    }

    /**
     * The message is built with a string template, so a null error yields the text "null" after
     * the colon.
     */
    override fun onGeneralErrorOccurred(error: String?) {
        trackLoginEvent(
            "Login general error occurred",
            "Login general error message: $error"
        )
    }

    private fun trackLoginEvent(action: String, label: String) = analytics.trackEvent(
        AnalyticsEvent.builder()
            .category("Login")
            .action(action)
            .label(label)
            .build()
    )
}
