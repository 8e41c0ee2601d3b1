/*
 * Renders the ticket selection screen and sends every user action on it to SelvoDorController. The
 * controller pushes header data, progress, errors and fare lists in through the SelvoDorView
 * methods. Taps on fare rows, class choices and retry go straight back to the controller.
 * onViewCreated must run before the other view methods because they all read the lateinit binding
 * it sets. showFareList turns a double-single fare and advance fares into an ordered adapter list,
 * with an optional banner, fee warning, return-date row and at most one separator. The standard
 * premium guide tooltip is gated by remote config and a viewed preference, and its dismissal
 * writes that preference.
 */
package selvodor.view

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.persistence.PreferencesManager
import com.selridex.app.provider.model.FareClassType
import com.firsttranspennineexpress.R
import config.ConfigManager
import databinding.TicketSelectionBinding
import dateformat.DateUtils
import dateformat.TextFormatStyle
import formatting.PriceFormatter
import javax.inject.Inject
import premiumanalytics.PremiumAnalyticsScreen
import providers.FlavourProvider
import config.RemoteConfigProvider
import providers.ResourceProvider
import standardanalytics.StandardAnalyticsScreen
import theme.ThemeAttributes
import ticketselectioncontroller.SelvoDorController
import ticketselectionlist.FareListViewListener
import ticketselectionlist.SelectServiceListItem
import ticketselectionlist.SelvoDorAdapter
import tooltip.GuideTooltip
import tooltiplistener.TooltipDismissListener

internal class SelvoDorFragment @Inject constructor(
    private val controller: SelvoDorController,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val preferencesManager: PreferencesManager,
    private val flavourProvider: FlavourProvider,
    private val resourceProvider: ResourceProvider,
    private val configManager: ConfigManager,
) :
    SelvoDorView, FareListViewListener {

    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TicketSelectionBinding
    /**
     * Holds the last guide built, so onPause can dismiss it; it stays null if no guide was shown.
     */
    private var guideView: GuideTooltip? = null

    /**
     * Created once per instance and handed a freshly built item list on each showFareList call.
     */
    private val adapter: SelvoDorAdapter = SelvoDorAdapter(configManager, flavourProvider)

    /**
     * One-shot layout listener that checks whether the station header content has grown to the
     * full inner width of its wrapper. If it has, the arrow and inline destination are hidden and
     * the separate destination line is shown. Left padding is counted on both sides.
     */
    private class PaddingAlignmentListener(
        private val view: View,
        private val fragment: SelvoDorFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // A layout pass can arrive before measurement; waiting for a non-zero size keeps the
            // listener from being removed on a pass with nothing to compare.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                // Removed before the visibility changes, which trigger another layout, so this
                // check runs only once per registration.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // This assumes the station header root is a LinearLayout; any other root type
                // throws ClassCastException.
                val wrapper = view as LinearLayout
                val wrapperWidth = wrapper.width
                val paddingLeft = wrapper.paddingLeft
                // Example: a wrapper 400 px wide with 20 px left padding swaps the layout only
                // when the header content is exactly 360 px wide.
                if (fragment.binding.serviceHeaderStations.headerContent.width == wrapperWidth - (paddingLeft * 2)) {
                    fragment.binding.serviceHeaderStations.ticketBuyArrow.visibility = View.GONE
                    fragment.binding.serviceHeaderStations.headerDestination.visibility = View.GONE
                    fragment.binding.serviceHeaderStations.serviceInfoDestinationHidden.visibility =
                        View.VISIBLE
                    fragment.binding.serviceHeader.invalidate()
                }
            }
        }
    }

    override fun setProgressVisible(isVisible: Boolean) {
        binding.progressOverlay.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setPassengerCount(adult: Int, child: Int, senior: Int) {
        binding.serviceHeaderDateAndPassengerCount.details.text = PriceFormatter.formatPassengerCount(
            binding.serviceHeaderDateAndPassengerCount.details.context.resources,
            adult,
            child,
            senior
        )
    }

    override fun setOutwardDate(outwardDate: String) {
        // An empty date keeps the previous text and just hides the view.
        if (outwardDate.isNotEmpty()) {
            binding.serviceHeaderDateAndPassengerCount.date.text = outwardDate
        }
        binding.serviceHeaderDateAndPassengerCount.date.isVisible = outwardDate.isNotEmpty()
    }

    /**
     * Unlike the outward date, the return date arrives unformatted and is shortened here; a null
     * or empty value hides the row.
     */
    override fun setReturnDate(returnDate: String?) {
        returnDate
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                binding.serviceHeaderDateAndPassengerCount.dateReturn.text =
                    DateUtils.formatDate(it, TextFormatStyle.SHORT)
            }
        binding.serviceHeaderDateAndPassengerCount.dateReturn.isVisible = !returnDate.isNullOrEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = TicketSelectionBinding.bind(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        // A zero change duration makes rebound rows update immediately instead of running the
        // default change animation.
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        binding.recyclerView.adapter = adapter
    }

    override fun setStations(
        originStation: String?,
        destinationStation: String?,
        isReturn: Boolean
    ) {
        // A null station leaves the previous text in place rather than clearing it.
        originStation?.let {
            binding.serviceHeaderStations.headerOrigin.text = it.trim()
        }
        destinationStation?.let { station ->
            binding.serviceHeaderStations.headerDestination.text = station.trim()
            binding.serviceHeaderStations.headerDestinationDetail.text = station.trim()
            // Return and single journeys dim the destination side by different alpha values, read
            // from dimension resources.
            val alpha = if (isReturn) {
                resourceProvider.getFloat(R.dimen.to_direction_alpha)
            } else {
                resourceProvider.getFloat(R.dimen.from_direction_alpha)
            }
            binding.serviceHeaderStations.headerDestination.alpha = alpha
            binding.serviceHeaderStations.headerDestinationDetail.alpha = alpha
            binding.serviceHeaderStations.ticketBuyArrow.alpha = alpha
            binding.serviceHeaderStations.headerLine.alpha = alpha
        }
        val container = binding.serviceHeaderStations.root
        // Every call adds a new listener, and each one removes itself after its first sized layout
        // pass.
        container.viewTreeObserver.addOnGlobalLayoutListener(
            PaddingAlignmentListener(
                container,
                this
            )
        )
    }

    override fun showEmptyView(
        errorTitle: String?,
        errorTitleBottom: String?,
        errorDescription: String?,
        buttonText: String,
        image: Drawable?,
        extraInfo1Text: String?,
        extraInfo2Text: String?,
        extraInfo3Text: String?,
    ) {
        // The click listener is set on the whole empty view on every call, replacing the previous
        // one, and routes to a retry.
        binding.emptyView.let { emptyView ->
            emptyView.setTitleTopText(errorTitle)
            emptyView.setImage(image)
            emptyView.setTitleBottomText(errorTitleBottom)
            emptyView.setSubtitleBottomText(errorDescription)
            emptyView.setExtraInfo1Text(extraInfo1Text)
            emptyView.setExtraInfo2Text(extraInfo2Text)
            emptyView.setExtraInfo3Text(extraInfo3Text)
            emptyView.setButtonText(buttonText)
            emptyView.setOnClickListener {
                onRetryClicked(it)
            }
        }

        // Only showFareList hides this container again, and shows the list the error hides.
        binding.emptyViewContainer.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    override fun showFareList(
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
    ) {
        // Rows are added in display order: banner, fee warning, the double-single fare, then the
        // advance fares. Each fare row is followed by a trailing row, either a return date row or
        // an empty spacer.
        val items: MutableList<SelectServiceListItem> = ArrayList()
        // The banner and its spacer are added only when buildPremiumBannerText returns text.
        buildPremiumBannerText(
            showPremiumBanner,
            selectedClassType,
            standardPremiumPrice
        )?.let { bannerText ->
            items.add(
                SelectServiceListItem.BannerItem(
                    wallpaperId = R.drawable.std_premium_banner_background,
                    titleId = R.string.std_premium_guide_title,
                    descriptionId = R.string.std_premium_banner_description,
                    callToAction = bannerText,
                    listener = this,
                )
            )

            items.add(
                SelectServiceListItem.EmptyItem()
            )
        }

        // The fee warning appears only in the premium flavour, even when the caller requests it.
        if (showAdditionalFeesWarning && flavourProvider.isPremiumFlavour()) {
            items.add(
                SelectServiceListItem.WarningItem(
                    getWarningResource()
                )
            )
        }

        // isFirstInList is computed before the row is added, so it is true for whichever fare row
        // comes first.
        if (doubleSingleFare != null) {
            // Example of availability: outbound available with the inbound leg null gives true &&
            // true, so the row is available; a leg with availableFares false marks it unavailable.
            // The return date is passed only for advance fares.
            items.add(
                SelectServiceListItem.FareItem(
                    isFirstInList = !items.hasFareEntries(),
                    hasStandardPremium = flavourProvider.hasStandardPremium(),
                    isReturn = showReturnFares,
                    listener = this,
                    doubleSingleFare = doubleSingleFare,
                    returnDate = if (doubleSingleFare.hasAdvanceFare) returnDate else null,
                    // A missing leg counts as available
                    isUnavailable = !(
                        (doubleSingleFare.inboundSingleFare?.availableFares ?: true) &&
                            (doubleSingleFare.outboundSingleFare?.availableFares ?: true)
                        )
                )
            )
            // A null fares list makes the size check evaluate to null rather than 0, so this
            // position gets a spacer, and with no loop iterations no return date row appears
            // anywhere.
            items.add(
                when {
                    // If the advance fare list is empty, show the return date row inline, instead of
                    // at the end of the list
                    fares?.size == 0 && showReturnDateRow -> SelectServiceListItem.ReturnDateItem(this)
                    else -> SelectServiceListItem.EmptyItem()
                }
            )
            // With a double-single fare, a single advance fare is enough for a separator, so it is
            // placed right after the double-single block. Example: with three advance fares a
            // separator is added here; with an empty or null list none is added.
            if (items.shouldAddSeparator(doubleSingleFare, fares)) {
                items.add(SelectServiceListItem.SeparatorItem())
            }
        }

        // Without a double-single fare, two advance fares are required, so the separator falls
        // after the first advance fare. Example: with two fares the rows are fare, spacer,
        // separator, fare, then a return date row or spacer.
        fares?.forEachIndexed { idx, advanceFare ->
            items.add(
                SelectServiceListItem.FareItem(
                    isFirstInList = !items.hasFareEntries(),
                    hasStandardPremium = flavourProvider.hasStandardPremium(),
                    isReturn = showReturnFares,
                    listener = this,
                    advanceFare = advanceFare,
                    outwardDate = outwardDate,
                    returnDate = if (advanceFare.isAdvanceFare) returnDate else null,
                    isUnavailable = !advanceFare.availableFares
                )
            )

            items.add(
                when {
                    // The return date row follows only the last advance fare; fares is smart-cast
                    // to non-null here because it is a read-only parameter.
                    showReturnDateRow && idx == fares.lastIndex -> SelectServiceListItem.ReturnDateItem(
                        this
                    )
                    else -> SelectServiceListItem.EmptyItem()
                }
            )

            // Only one separator, added once a fare row is listed and there are enough fares
            if (items.shouldAddSeparator(doubleSingleFare, fares)) {
                items.add(SelectServiceListItem.SeparatorItem())
            }
        }
        adapter.setItems(items, this)
        binding.emptyViewContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun onLoadingCancelled() {
        controller.cancelLoading()
    }

    override fun onErrorDismissed() {
        controller.dismissError()
    }

    private fun onRetryClicked(view: View) {
        controller.retry()
    }

    /**
     * Any guide still showing is dismissed when the screen pauses.
     */
    override fun onPause() {
        guideView?.dismiss(0)
    }

    override fun onDoubleSingleFareSelected(doubleSingleFare: DoubleSingleFare) {
        controller.selectDoubleSingleFare(doubleSingleFare)
    }

    override fun onFareDetailsClicked(fare: Fare) {
        controller.showFareDetails(fare)
    }

    override fun onFareSummaryClicked(doubleSingleFare: DoubleSingleFare) {
        controller.showFareSummary(doubleSingleFare)
    }

    override fun onFareSelected(fare: Fare) {
        controller.selectFare(fare)
    }

    /**
     * When the flavour lacks the standard premium choice, that choice is only hidden; its click
     * listener is still bound below.
     */
    override fun bindClickListeners() {
        if (!flavourProvider.hasStandardPremium()) {
            binding.choiceStdPremium.visibility = View.GONE
        }
        binding.choiceStandard.setOnClickListener(::onPremiumBannerClicked)
        binding.choiceStdPremium.setOnClickListener(::onStdPremiumChoiceClicked)
        binding.choiceFirstClass.setOnClickListener(::onFirstClassChoiceClicked)
    }

    override fun showPremiumGuide(
        activity: FragmentActivity,
        showPremiumBanner: Boolean,
        selectedClassType: FareClassType
    ) {
        // The guide anchors on the std premium choice only when the banner is shown, the flavour
        // has that choice and it is not already selected; otherwise it anchors on the whole
        // selector container.
        if (shouldShowStdGuide()) {
            val showOnStdPremiumChoice = showPremiumBanner &&
                flavourProvider.hasStandardPremium() &&
                selectedClassType != FareClassType.STANDARD_PREMIUM
            showStdGuide(activity, showOnStdPremiumChoice)
        }
    }

    private fun onStdPremiumChoiceClicked(view: View) {
        controller.selectStandardPremium()
    }

    private fun onFirstClassChoiceClicked(view: View) {
        controller.selectFirstClass()
    }

    /**
     * Selection goes through performClick, so the click listeners bound in bindClickListeners run
     * exactly as for a tap. Any class other than the two listed falls back to the standard choice.
     */
    override fun selectFareClass(fareClassType: FareClassType) {
        (
            when (fareClassType) {
                FareClassType.STANDARD_PREMIUM -> binding.choiceStdPremium
                FareClassType.FIRST_CLASS -> binding.choiceFirstClass
                else -> binding.choiceStandard
            }
            ).performClick()
    }

    /**
     * Returns the call-to-action text followed by the formatted price in bold, or null, which
     * makes showFareList omit the banner.
     */
    private fun buildPremiumBannerText(
        showPremiumBanner: Boolean,
        selectedClassType: FareClassType,
        standardPremiumPrice: Double?
    ): CharSequence? {
        if (standardPremiumPrice != null &&
            isStandardPremiumBannerVisible(showPremiumBanner, selectedClassType, standardPremiumPrice)
        ) {
            return SpannableStringBuilder(
                resourceProvider.getString(R.string.std_premium_banner_cta)
            ).apply {
                // startOfPrice is the length of the call-to-action text before the price is
                // appended, so the bold span covers exactly the price.
                val startOfPrice = length
                append(PriceFormatter.formatPrice(standardPremiumPrice))
                setSpan(StyleSpan(Typeface.BOLD), startOfPrice, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return null
    }

    private fun onPremiumBannerClicked(view: View) {
        controller.showPremiumInfo()
    }

    /**
     * All five conditions must hold; a price of 0 still qualifies, and only negative prices are
     * rejected.
     */
    private fun isStandardPremiumBannerVisible(
        showPremiumBanner: Boolean,
        selectedClassType: FareClassType,
        standardPremiumPrice: Double
    ): Boolean =
        showPremiumBanner &&
            flavourProvider.hasStandardPremium() &&
            remoteConfigProvider.isStdGuideEnabled() &&
            selectedClassType == FareClassType.STANDARD &&
            standardPremiumPrice >= 0

    private fun getWarningResource() = R.string.ticket_warning_additional_price_fee

    /**
     * A new tooltip is built on each call and replaces any earlier reference in guideView.
     */
    private fun showStdGuide(activity: FragmentActivity, showOnStdPremiumChoice: Boolean) {
        guideView =
            GuideTooltip.GuideTooltipBuilder(activity)
                .setScreenName(getScreenName())
                .setAnchorId(getChoiceViewId(showOnStdPremiumChoice))
                .setTitleRes(getGuideTitleRes(showOnStdPremiumChoice))
                .setDescriptionRes(
                    R.string.std_premium_guide_description
                )
                .setTextColor(ThemeAttributes.resolveColor(activity, R.attr.contentLeading))
                .setBackgroundColorRes(
                    R.color.charcoal_grey_30
                )
                .setBackgroundColor(
                    ThemeAttributes.resolveColor(activity, R.attr.colorBackgroundAccent)
                )
                .setDuration(6000)
                .setOnDismissListener(object : TooltipDismissListener {
                    override fun onDismissed(view: View, dismissByUser: Boolean) {
                        // Records 2 when the user dismissed the guide and 1 for any other
                        // dismissal.
                        preferencesManager.setStdGuideViewed(if (dismissByUser) 2 else 1)
                    }
                })
                .build()
                .show(200)
    }

    /**
     * Remote config is checked first, so the preference is read only when the guide is enabled.
     */
    private fun shouldShowStdGuide() =
        remoteConfigProvider.isStdGuideEnabled() && !preferencesManager.isStdGuideViewed

    private fun getChoiceViewId(showOnStdPremiumChoice: Boolean): Int = if (showOnStdPremiumChoice) {
        R.id.choiceStdPremium
    } else {
        R.id.ticketTypeSelectorContainer
    }

    /**
     * hasStandardPremium is checked again here, although showPremiumGuide already requires it
     * before passing true.
     */
    private fun getGuideTitleRes(showOnStdPremiumChoice: Boolean): Int = if (showOnStdPremiumChoice &&
        flavourProvider.hasStandardPremium()
    ) {
        R.string.std_premium_guide_title
    } else {
        R.string.std_premium_guide_title_no_std
    }

    /**
     * simpleName is nullable in Kotlin reflection, hence the String? return type.
     */
    private fun getScreenName(): String? = if (flavourProvider.isPremiumFlavour()) {
        PremiumAnalyticsScreen::class.simpleName
    } else {
        StandardAnalyticsScreen::class.simpleName
    }

    /**
     * At most one separator per list, added only after a fare row exists and only when there are
     * enough fares overall.
     */
    private fun List<SelectServiceListItem>.shouldAddSeparator(
        doubleSingleFare: DoubleSingleFare?,
        fares: List<Fare>?,
    ) = !hasSeparatorItem() &&
        hasFareEntries() &&
        hasEnoughFares(doubleSingleFare, fares)

    private fun List<SelectServiceListItem>.hasSeparatorItem(): Boolean = any {
        it is SelectServiceListItem.SeparatorItem
    }

    /**
     * True once any FareItem is present; checked before each row is added to decide isFirstInList.
     */
    private fun List<SelectServiceListItem>.hasFareEntries(): Boolean =
        this.filterIsInstance<SelectServiceListItem.FareItem>().size >= 1

    /**
     * The threshold is 1 advance fare when a double-single fare is present, otherwise 2, and a
     * null list counts as 0. Elvis binds tighter than >=, so this reads as (fares?.size ?: 0) >=
     * threshold.
     */
    private fun hasEnoughFares(
        doubleSingleFare: DoubleSingleFare?,
        fares: List<Fare>?
    ): Boolean = fares?.size ?: 0 >= if (doubleSingleFare != null) {
        1
    } else {
        2
    }

    companion object
}
