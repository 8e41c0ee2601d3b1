/*
 * Accepts any BaseRefreshResponse and does nothing with it.
 */
package app.account

import com.selridex.net.models.BaseRefreshResponse

internal object NoOpResponseHandler : (BaseRefreshResponse) -> Unit {
    override fun invoke(response: BaseRefreshResponse) = Unit
}
