package smartcard

import android.content.Context
import com.firsttranspennineexpress.R
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import deliveryoption.SmartcardError
import selection.SelectionResult

/** Which smartcards can take a journey's tickets: an 18-digit ISRN, a child's card only with a child on the journey. */
object SmartcardSelectionRules {
    fun hasCardNumber(result: SelectionResult): Boolean =
        result.data()?.cardIsrn()?.replace("\\s+".toRegex(), "")?.matches(Regex("\\d{18}")) == true

    fun canTakeTickets(result: SelectionResult, journeyParams: JourneyParams): Boolean =
        hasCardNumber(result) && (result.data()?.isChild != true || journeyParams.children > 0)
}

/** Why the card chosen cannot take the tickets, or null when it can. */
object SmartcardDetailsBuilder {
    fun build(context: Context, result: SelectionResult, journeyParams: JourneyParams?): SmartcardError? = when {
        !SmartcardSelectionRules.hasCardNumber(result) -> SmartcardError(context.getString(R.string.smartcard_number_invalid))
        journeyParams != null && !SmartcardSelectionRules.canTakeTickets(result, journeyParams) ->
            SmartcardError(context.getString(R.string.smartcard_child_not_on_journey))
        else -> null
    }
}
