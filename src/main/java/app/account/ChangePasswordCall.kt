/*
 * Builds a change-password request from the three stored passwords and sends it to one of two
 * endpoints, picked by the Pico feature toggle. The reply goes through BaseRefreshResponseParser,
 * so a 403 shows up as an error on the returned Single and other HTTP failures as a parsed
 * response.
 */
package app.account

import app.customer.ChangePasswordRequest
import com.selridex.net.models.BaseRefreshResponse
import io.reactivex.Single

internal class ChangePasswordCall(
    private val currentPassword: String,
    private val newPassword: String,
    private val confirmPassword: String,
    private val repository: AccountRepositoryImpl
) : (String) -> Single<BaseRefreshResponse> {

    override fun invoke(nonce: String): Single<BaseRefreshResponse> {
        val request = ChangePasswordRequest(
            currentPassword,
            newPassword,
            confirmPassword
        )

        val apiCall = if (repository.featureToggleProvider.isPicoEnabled()) {
            repository.api.changeAccountPassword(request)
        } else {
            repository.api.changePassword(request)
        }

        return apiCall.map(BaseRefreshResponseParser(repository))
    }
}
