package signin

/** What the login screen asks of its presenter. */
interface LoginContract {
    fun attachView(view: LoginView?)
    fun onCreateAccountClicked()
    fun onSignInPageShown()
    fun prefillLoginEmail()
    fun validateAndSignIn(email: String?, password: String?)
    fun onForgotPasswordClicked()
    fun onLoginScreenShown()
}
