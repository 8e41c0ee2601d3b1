package signin

/** The email rule the sign-in and registration forms check. */
class RulesProvider {
    fun getRules(): Regex = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
}
