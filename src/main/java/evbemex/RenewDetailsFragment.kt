/*
 * Shows the renewal details as one TextView whose text is rebuilt from keyed lines, so each
 * presenter callback replaces or removes only its own line. onViewCreated writes the price choice
 * first, then attaches itself and a TokenManager to the presenter and starts both loads. The
 * presenter answers through the PurchaseRailcardView methods.
 */
package evbemex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.AppConfig
import app.di.BaseFragment
import com.firsttranspennineexpress.R
import com.selridex.app.App
import com.selridex.myaccount.addrailcardmodule.TokenManager
import purchaserailcard.GetCountriesListData

/** The renew details step: the chosen price, the card's durations and prices from the app config, and the countries to live in. */
class RenewDetailsFragment : BaseFragment(), PurchaseRailcardView {
    private lateinit var text: TextView
    /**
     * The map keeps insertion order: setting a key again keeps its place, while a key that was
     * removed and is added later goes to the end.
     */
    private val lines = linkedMapOf<String, String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setPadding(32, 32, 32, 32) }.also { text = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tokens = TokenManager(requireContext())
        show("choice", getString(R.string.renew_choice, tokens.selectedPrice))
        App.getInstance().appComponent().purchaseRailcardPresenter().apply {
            attachView(this@RenewDetailsFragment)
            attachTokenManager(tokens)
            loadPurchaseData()
            // A missing token is sent as an empty string.
            loadCountries(tokens.token.orEmpty())
        }
    }

    private fun show(key: String, line: String) {
        lines[key] = line
        text.text = lines.values.joinToString("\n")
    }

    override fun showLoading() = show("state", getString(R.string.renew_loading))

    override fun hideLoading() {
        lines.remove("state")
        text.text = lines.values.joinToString("\n")
    }

    override fun showConfig(config: AppConfig) {
        // A null price map, or no entry for this card name, gives an empty config line.
        val prices = config.railcardPrices?.get(TokenManager(requireContext()).cardName()).orEmpty()
        show("config", prices.joinToString("\n") { getString(R.string.renew_price, it.duration / 12, it.price / 100.0) })
    }

    override fun showCountries(countries: GetCountriesListData) =
        show("countries", getString(R.string.renew_countries, countries.countries.orEmpty().joinToString(", ")))

    /**
     * The title is not shown, and an error without a message adds an empty line.
     */
    override fun showError(title: String?, error: Throwable) = show("error", error.message.orEmpty())
}
