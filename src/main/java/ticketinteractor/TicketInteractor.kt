package ticketinteractor

import cancellation.CancelledManager
import com.firsttranspennineexpress.R
import com.selridex.app.provider.model.FareClassType
import com.selridex.net.models.UserFriendlyException
import config.ConfigManager
import providers.FlavourProvider
import providers.ResourceProvider

/** The fare selection's rules: cancelling a search, the fare classes offered, and the texts of its empty and error views. */
class TicketInteractor(
    private val configManager: ConfigManager,
    private val cancelledManager: CancelledManager,
    private val flavourProvider: FlavourProvider,
    private val resourceProvider: ResourceProvider,
) {
    fun cancel() {
        cancelledManager.cancelled = true
    }

    /** Starts a search: one cancelled before is forgotten. */
    fun start() {
        cancelledManager.cancelled = false
    }

    val isCancelled get() = cancelledManager.cancelled

    /** A class the flavour does not offer falls back to standard. */
    fun offered(fareClass: FareClassType) =
        if (fareClass == FareClassType.STANDARD_PREMIUM && !flavourProvider.hasStandardPremium()) FareClassType.STANDARD else fareClass

    fun emptyTitle() = resourceProvider.getString(R.string.fare_list_empty_title)

    fun emptyDescription() = resourceProvider.getString(R.string.fare_list_empty_description)

    fun errorTitle() = resourceProvider.getString(R.string.fare_list_error_title)

    fun errorDescription(error: Throwable) =
        if (error is UserFriendlyException) error.message else resourceProvider.getString(R.string.fare_list_error_description)

    fun retryText() = resourceProvider.getString(R.string.fare_list_retry)
}
