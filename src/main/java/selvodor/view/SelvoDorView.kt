/*
 * Declares the calls through which the fare selection screen is drawn and driven. These cover
 * lifecycle hooks, the progress indicator, passenger counts, dates, stations, an empty or error
 * state, the fare list, the premium guide and the class selection.
 */
package selvodor.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.provider.model.FareClassType

/** The fare selection screen, as its presenter draws it. */
interface SelvoDorView {
    fun onViewCreated(view: View, savedInstanceState: Bundle?)
    fun setProgressVisible(isVisible: Boolean)
    /**
     * One count per passenger type: adults, children and seniors.
     */
    fun setPassengerCount(adult: Int, child: Int, senior: Int)
    fun setOutwardDate(outwardDate: String)
    fun setReturnDate(returnDate: String?)
    fun setStations(originStation: String?, destinationStation: String?, isReturn: Boolean)
    /**
     * Every text except buttonText may be null, and so may the image.
     */
    fun showEmptyView(
        errorTitle: String?,
        errorTitleBottom: String?,
        errorDescription: String?,
        buttonText: String,
        image: Drawable?,
        extraInfo1Text: String?,
        extraInfo2Text: String?,
        extraInfo3Text: String?,
    )
    /**
     * fares may be null as well as empty, and standardPremiumPrice may be null.
     */
    fun showFareList(
        showPremiumBanner: Boolean,
        showReturnFares: Boolean,
        selectedClassType: FareClassType,
        showReturnDateRow: Boolean,
        standardPremiumPrice: Double?,
        outwardDate: String?,
        returnDate: String?,
        doubleSingleFare: DoubleSingleFare?,
        fares: List<Fare>?,
        showAdditionalFeesWarning: Boolean
    )
    fun onLoadingCancelled()
    fun onErrorDismissed()
    fun onPause()
    fun bindClickListeners()
    fun showPremiumGuide(activity: FragmentActivity, showPremiumBanner: Boolean, selectedClassType: FareClassType)
    fun selectFareClass(fareClassType: FareClassType)
}
