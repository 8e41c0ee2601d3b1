/*
 * Callbacks a communication-preferences screen makes as it is shown, loads, submits or closes.
 */
package communicationpreferences

/** The communication-preferences screen's outcomes. */
interface ConsentricPreferencesListener {
    fun onScreenView()
    fun onLoadFailure()
    fun onWidgetLoadFailure()
    fun onSubmitSuccess()
    fun onSubmitFailure()
    fun onAuthorisationFailure()
    fun onDismissedWithoutSubmission()
}
