package signin

/** The sign-in fields' rules. */
object InputValidator {
    fun isValidEmail(email: String, rules: Regex): Boolean = rules.matches(email.trim())

    /** At least 8 characters, none of them blank. */
    fun isValidPassword(password: String): Boolean = password.length >= 8 && password.none { it.isWhitespace() }
}
