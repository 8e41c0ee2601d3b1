/*
 * Receives the registration screen's events: screen views, outcomes, marketing choices, card and
 * optional-field results, field validation errors and link taps. RegisterFragment reports through
 * it the screen view, the opening, email and password errors, success and app failures.
 */
package registration

import android.content.Context

/** The registration screen's views, outcomes and field errors. */
interface RegistrationListener {
    fun onScreenView()
    /**
     * The context may be null; RegisterFragment passes its own context, which can be null.
     */
    fun onRegistrationOpened(context: Context?)
    fun onRegistrationAppFailure()
    fun onRegistrationNetworkFailure()
    fun onRegistrationSuccess()
    fun onMarketingOptedOut()
    fun onMarketingOptedIn(marketingIdentifier: String)
    fun onMarketingNotSavedNetworkError()
    fun onLoginFailedAfterRegistration()
    fun onNectarCardAdded()
    fun onNectarCardNotAdded()
    fun onNectarCardFailed()
    fun onMobileNumberAdded()
    fun onMobileNumberNotAdded()
    fun onDateOfBirthAdded()
    fun onDateOfBirthNotAdded()
    fun onEmptyFirstNameError()
    fun onInvalidFirstNameCharacter()
    fun onInvalidFirstCharacterFirstName()
    fun onEmptyLastNameError()
    fun onInvalidLastNameCharacter()
    fun onInvalidFirstLastNameCharacter()
    fun onEmptyTitleError()
    fun onInvalidPasswordError()
    fun onInvalidEmailError()
    fun onInvalidNectarCardError()
    fun onPrivacyPolicyClicked()
    fun onTermsClicked()
}
