/*
 * Turns the backend's delivery options into a single group titled with the choose-delivery string.
 * The group holds one option row for each backend option whose type name is a known Option.
 * buildMenu drops options with other type names, and isValid rejects them. The group is returned
 * in a list under the "menu_items" key.
 */
package adapter

import android.content.Context
import adaptermodel.TicketDeliveryChildMenuItem
import app.resource.FeatureToggles
import com.firsttranspennineexpress.R
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsModel
import com.selridex.main.tabs.tickets.rail.screens.itsodelivery.net.model.ITSOSmartcardReturnData
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartCardDetails
import core.DeliveryOptions.Option
import expandablemenu.ExpandableMenuItem

/** Builds the delivery menu from the backend's options, marking the option already chosen for the trip. */
object TicketDeliveryMenuBuilder {

    /**
     * Keys must match fulfilmentTypeName exactly, since the lookup is case-sensitive, so
     * "download" is not recognised.
     */
    private val TYPES = mapOf("Download" to Option.DOWNLOAD, "Collect" to Option.COLLECT, "Post" to Option.POST,
        "Wallet" to Option.LOAD_TO_WALLET, "Itso" to Option.ITSO_FULFILLMENT, "Smartcard" to Option.SMART_CARD)

    fun buildMenu(context: Context, options: List<ElviRiaOptionsModel>?, storedDetails: ITSOSmartCardDetails?,
                  itsoData: ITSOSmartcardReturnData?, journeyParams: JourneyParams?, selectedFulfilmentTypeName: String?,
                  selectedCollectLocation: String?, smartCardDetails: ITSOSmartCardDetails?, toggles: FeatureToggles,
                  smartCardValid: Boolean?): Map<String, Any> {
        // The passenger count comes from the journey, for example 2 adults and 1 child give 3;
        // without journey params it defaults to 1.
        val passengers = journeyParams?.let { it.adults + it.children } ?: 1
        val children = options.orEmpty().filter { TYPES.containsKey(it.fulfilmentTypeName) }
            .map { option ->
                TicketDeliveryChildMenuItem(TYPES.getValue(option.fulfilmentTypeName), option.name ?: option.fulfilmentTypeName, passengers).apply {
                    // Selection compares type names, so every option sharing the chosen type name
                    // is marked as selected.
                    isSelected = option.fulfilmentTypeName == selectedFulfilmentTypeName
                    description = when (deliveryOption) {
                        // A collect option shows a pickup line only when it is the selected option
                        // and a location was given.
                        Option.COLLECT -> selectedCollectLocation?.takeIf { isSelected }?.let { context.getString(R.string.pickup_from, it) }
                        // Card details passed for this call take precedence over the stored ones.
                        Option.SMART_CARD -> (smartCardDetails ?: storedDetails)?.let {
                            context.getString(R.string.delivery_option_smartcard_ending, it.smartcardMasked)
                        }
                        Option.ITSO_FULFILLMENT -> itsoData?.let {
                            context.getString(R.string.delivery_option_smartcard_ending, it.itsoSmartcardNumberMasked)
                        }
                        else -> null
                    }
                }
            }
        return mapOf("menu_items" to listOf(ExpandableMenuItem(context.getString(R.string.ticket_delivery_choose), children)))
    }

    /**
     * This returns true only for a non-empty list whose every type name is known. For example
     * [Download, Fax] gives false, even though buildMenu would still show Download.
     */
    fun isValid(options: List<ElviRiaOptionsModel>?, toggles: FeatureToggles): Boolean =
        !options.isNullOrEmpty() && options.all { TYPES.containsKey(it.fulfilmentTypeName) }
}
