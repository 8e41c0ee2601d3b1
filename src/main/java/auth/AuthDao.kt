package auth

import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the signed-in user's auth token: the network adds it to each request, and withAuth runs an
 * authenticated call with it. The logged-in state is observable.
 */
class AuthDao(token: String?) {
    @Volatile
    var token: String? = token
        private set
    private val loggedIn = MutableStateFlow(token != null)

    fun <T> withAuth(updatePolicy: Boolean, action: (String) -> Single<T>): Single<T> =
        Single.defer { token?.let(action) ?: Single.error(errors.UnauthorisedException()) }

    fun saveToken(token: String) {
        this.token = token
        loggedIn.value = true
    }

    fun observeLoggedIn(): Flow<Boolean> = loggedIn

    fun logout() {
        token = null
        loggedIn.value = false
    }
}
