package app.booking

/** A session's tokens: the user auth token (also read as token), the customer key and the refresh token. */
class UserSession(val userAuthToken: String, val customerKey: String = "", val refreshToken: String = "") {
    val token: String get() = userAuthToken
}

/** The communication-preferences reference. */
class CommunicationPreferences(val reference: String)
