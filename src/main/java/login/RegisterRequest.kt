package login

/** A login by user id: an existing user, or one registering. */
class RegisterRequest(val userId: String, val userType: UserType) {
    enum class UserType { REGISTER_USER, EXISTING_USER }
}
