/*
 * Fetches app configuration and the product country list through the account service and passes
 * each result to the attached view. Each load shows the loading indicator, starts an asynchronous
 * request, hides the indicator in the callback, then sends a success to a display method and an
 * error to showError.
 */
package evbemex

import account.dao.AccountService
import app.account.AccountRepositoryImpl
import app.resource.ApiResult
import com.selridex.myaccount.addrailcardmodule.TokenManager
import mvp.BasePresenter
import purchaserailcard.GetCountriesListData

class PurchaseRailcardPresenter (private val dao: AccountService, private val api: AccountRepositoryImpl) : BasePresenter<PurchaseRailcardView>() {

    lateinit var tokenManager: TokenManager


    fun loadPurchaseData() {
        // With no view attached, getView() is null and the safe-call skips the whole block, so no
        // request starts.
        getView()?.apply {

                showLoading()
                dao.fetchAppConfig { result ->
                    hideLoading()
                    when (result) {
                        is ApiResult.ResourceSuccess -> showConfig(result.data)
                        is ApiResult.ResourceError -> {
                            showError(null, result.error)
                        }
                    }
                }

        }
    }

    fun loadCountries(token: String) {
        getView()?.apply {

                showLoading()
                dao.fetchProductCountries(token) { result ->
                    hideLoading()
                    when (result) {
                        is ApiResult.ResourceSuccess -> {
                            // The cast throws ClassCastException if a success carries anything
                            // other than GetCountriesListData.
                            val countries = result.data as GetCountriesListData
                            showCountries(countries)
                        }
                        is ApiResult.ResourceError -> {
                            showError(null, result.error)
                        }
                    }
                }

        }
    }


    /**
     * Must run before tokenManager is read, since reading a lateinit property before assignment
     * throws.
     */
    fun attachTokenManager(manager: TokenManager) {
        tokenManager = manager
    }
}
