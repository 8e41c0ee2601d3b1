package evbemex

import app.config.AppConfig
import purchaserailcard.GetCountriesListData

/** The railcard purchase screens' view of PurchaseRailcardPresenter; the back key's target. */
interface PurchaseRailcardView {
    fun showLoading()
    fun hideLoading()
    fun showConfig(config: AppConfig)
    fun showCountries(countries: GetCountriesListData)
    fun showError(title: String?, error: Throwable)
}

fun interface RailcardSelectPresenter {
    fun onBackPressed()
}
