/*
 * Records the registration flow for analytics: the screen view, overall success or failure,
 * whether optional details were given, marketing consent, field validation errors and link taps.
 * Nearly every method forwards a fixed action and label to trackRegistrationEvent, which sets the
 * "Registration" category and sends the event through AnalyticsService; the opened callback goes
 * to the feedback client with a Context instead. The tracker holds no state, so the order and
 * number of events follow whatever the registration screen calls.
 */
package app.analytics

import android.content.Context
import app.feedback.ApptentiveClient
import registration.RegistrationListener

class RegistrationTracker(
    private val analytics: AnalyticsService,
    private val apptentive: ApptentiveClient,
) : RegistrationListener {
    /**
     * Two screen views go out per call under different names, so each name records one view every
     * time the screen is shown.
     */
    override fun onScreenView() {
        analytics.trackScreen(AnalyticsScreen.builder().screenName("registration_screenview").build())
        analytics.trackScreen(AnalyticsScreen.builder().screenName("Registration").build())
    }

    /**
     * Goes to the feedback client rather than AnalyticsService, and the nullable context is passed
     * through untouched.
     */
    override fun onRegistrationOpened(context: Context?) = apptentive.logEvent(context, "registrationOpened")

    /**
     * App and network failures share the action "Registration Failed"; only the label separates
     * the two causes.
     */
    override fun onRegistrationAppFailure() {
        trackRegistrationEvent(
            "Registration Failed",
            "Registration failed due to an application error",
        )
    }

    override fun onRegistrationNetworkFailure() {
        trackRegistrationEvent(
            "Registration Failed",
            "Registration failed due to a network error",
        )
    }

    override fun onRegistrationSuccess() {
        trackRegistrationEvent(
            "Registration success",
            "Registration successfully completed",
        )
    }

    override fun onMarketingOptedOut() {
        trackRegistrationEvent(
            "Marketing preferences opted out",
            "Marketing preferences opted out",
        )
    }

    /**
     * The caller's identifier is used as the label exactly as given, unlike the fixed labels
     * elsewhere, so its values decide how opt-ins split in the data.
     */
    override fun onMarketingOptedIn(marketingIdentifier: String) {
        trackRegistrationEvent(
            "Marketing preferences opted in",
            marketingIdentifier
        )
    }

    override fun onMarketingNotSavedNetworkError() {
        trackRegistrationEvent(
            "Marketing preferences not saved",
            "Marketing preferences could not be saved due to a network error",
        )
    }

    /**
     * Has its own action, so an account that was created but still needs a manual sign-in is not
     * counted as a registration failure.
     */
    override fun onLoginFailedAfterRegistration() {
        trackRegistrationEvent(
            "Login Failed",
            "Registration succeeded but user needs to manually log in due to a network error",
        )
    }

    /**
     * The card's added, not added and failed callbacks each get their own action, so the three
     * outcomes are counted apart; the mobile number and date of birth pairs below follow the same
     * pattern.
     */
    override fun onNectarCardAdded() {
        trackRegistrationEvent(
            "Nectar card added",
            "Nectar card added during registration",
        )
    }

    override fun onNectarCardNotAdded() {
        trackRegistrationEvent(
            "Nectar card not added",
            "Nectar card not added during registration",
        )
    }

    override fun onNectarCardFailed() {
        trackRegistrationEvent(
            "Nectar card failed",
            "Nectar card failed to add during registration",
        )
    }

    override fun onMobileNumberAdded() {
        trackRegistrationEvent(
            "Mobile number added",
            "Mobile number added during registration",
        )
    }

    override fun onMobileNumberNotAdded() {
        trackRegistrationEvent(
            "Mobile number not added",
            "Mobile number not added during registration",
        )
    }

    override fun onDateOfBirthAdded() {
        trackRegistrationEvent(
            "Date Of Birth added",
            "Date of birth added during registration",
        )
    }

    override fun onDateOfBirthNotAdded() {
        trackRegistrationEvent(
            "Date Of Birth not added",
            "Date of birth not added during registration",
        )
    }


    /**
     * Every validation callback shares the action "Validation error" and differs only by label, so
     * the label is what names the field rule that failed.
     */
    override fun onEmptyFirstNameError() {
        trackRegistrationEvent(
            "Validation error",
            "Empty First Name",
        )
    }

    override fun onInvalidFirstNameCharacter() {
        trackRegistrationEvent(
            "Validation error",
            "Invalid character First Name",
        )
    }

    override fun onInvalidFirstCharacterFirstName() {
        trackRegistrationEvent(
            "Validation error",
            "Invalid first character First Name",
        )
    }

    override fun onEmptyLastNameError() {
        trackRegistrationEvent(
            "Validation error",
            "Empty Last Name",
        )
    }

    override fun onInvalidLastNameCharacter() {
        trackRegistrationEvent(
            "Validation error",
            "Invalid character Last Name",
        )
    }

    override fun onInvalidFirstLastNameCharacter() {
        trackRegistrationEvent(
            "Validation error",
            "Invalid first character Last Name",
        )
    }

    override fun onEmptyTitleError() {
        trackRegistrationEvent(
            "Validation error",
            "Empty title",
        )
    }

    override fun onInvalidPasswordError() {
        trackRegistrationEvent(
            "Validation error",
            "Invalid password",
        )
    }

    override fun onInvalidEmailError() {
        trackRegistrationEvent(
            "Validation error",
            "Invalid email address",
        )
    }

    override fun onInvalidNectarCardError() {
        trackRegistrationEvent(
            "Validation error",
            "Invalid nectar card",
        )
    }

    override fun onPrivacyPolicyClicked() {
        trackRegistrationEvent(
            "Privacy policy clicked",
            "Privacy policy link clicked",
        )
    }

    override fun onTermsClicked() {
        trackRegistrationEvent(
            "Terms and conditions clicked",
            "Terms and conditions link clicked",
        )
    }

    /**
     * The only place that sets the category; every event method above goes through it.
     */
    private fun trackRegistrationEvent(action: String, label: String) = analytics.trackEvent(
        AnalyticsEvent.builder()
            .category("Registration")
            .action(action)
            .label(label)
            .build()
    )
}
