/*
 * Defines the fare list's rows and the tap callbacks they carry. SelvoDorAdapter matches on each
 * row's subclass to draw it and sends taps on fare lines to the listener held in that row.
 */
package ticketselectionlist

import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare

/** A fare row's taps. */
interface FareListViewListener {
    fun onDoubleSingleFareSelected(doubleSingleFare: DoubleSingleFare)
    fun onFareDetailsClicked(fare: Fare)
    fun onFareSummaryClicked(doubleSingleFare: DoubleSingleFare)
    fun onFareSelected(fare: Fare)
}

/** The fare list's rows, in the order the fare selection builds them. */
sealed class SelectServiceListItem {
    /**
     * The ids are resources: wallpaperId becomes the row background, and titleId and descriptionId
     * are strings resolved when the row is bound.
     */
    class BannerItem(
        val wallpaperId: Int,
        val titleId: Int,
        val descriptionId: Int,
        val callToAction: CharSequence,
        val listener: FareListViewListener,
    ) : SelectServiceListItem()

    class EmptyItem : SelectServiceListItem()

    class WarningItem(val textId: Int) : SelectServiceListItem()

    /**
     * A row shows doubleSingleFare when it is set, else advanceFare. returnDate has no default, so
     * it must be passed even when null.
     */
    class FareItem(
        val isFirstInList: Boolean,
        val hasStandardPremium: Boolean,
        val isReturn: Boolean,
        val listener: FareListViewListener,
        val doubleSingleFare: DoubleSingleFare? = null,
        val advanceFare: Fare? = null,
        val outwardDate: String? = null,
        val returnDate: String?,
        val isUnavailable: Boolean,
    ) : SelectServiceListItem()

    class ReturnDateItem(val listener: FareListViewListener) : SelectServiceListItem()

    class SeparatorItem : SelectServiceListItem()
}
