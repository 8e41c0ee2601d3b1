package app.account

import app.customer.NectarLoyaltyRequest
import com.selridex.net.models.BaseRefreshResponse
import io.reactivex.Single

/**
 * The marketing-consent and loyalty-card update, run with the auth token: builds the request from
 * the two fields; the Pico toggle picks the endpoint.
 */
internal class NectarLoyaltyUpdateCall(
    private val accepts: Boolean,
    private val cardNumber: String,
    private val repository: AccountRepositoryImpl
) : (String) -> Single<BaseRefreshResponse> {

    override fun invoke(nonce: String): Single<BaseRefreshResponse> {
        val request = NectarLoyaltyRequest(accepts, cardNumber)
        val apiCall = if (repository.featureToggleProvider.isPicoEnabled()) {
            repository.api.updateNectarLoyaltyPoints(request)
        } else {
            repository.api.updateNectarLoyalty(request)
        }
        return apiCall.map(BaseRefreshResponseParser(repository))
    }
}
