/*
 * Handles searching for the car park screen. Each search stores its query, shows loading, and then
 * either shows the prompt for blank text or sends a network request. The reply leads to results,
 * no results, or an error, and is logged to analytics. Request subscriptions go into the base
 * class's composite disposable.
 */
package zalsanex

import app.analytics.carpark.ZalsaNexAnalytics
import com.selridex.net.models.UserFriendlyException
import com.selridex.net.models.failuresToException
import app.api.NetworkManager

class ZalsaNexPresenter(
    private val networkManager: NetworkManager,
    private val zalsaNexAnalytics: ZalsaNexAnalytics
) : BaseZalsaNexPresenter() {

    /**
     * Last query searched; `retrySearch` reruns it and `onQueryCleared` checks it.
     */
    private var query = ""

    fun attach(view: ZalsaNexView) {
        attachView(view)
        zalsaNexAnalytics.trackScreenShown()
    }

    fun search(query: String) {
        this.query = query

        // Loading is shown even for blank text and then replaced at once. For example, "   " trims
        // to empty, so the prompt appears and no request is sent.
        getView()?.showLoading()
        if (query.trim() == "") getView()?.showSearchPrompt() else {
            getCompositeDisposable().add(
                networkManager.searchCarParks(query).failuresToException().subscribe({
                    if (it.data.results.isEmpty()) getView()?.showNoResults() else getView()?.showCarParks(it.data.results)
                    zalsaNexAnalytics.trackSearchSuccess()
                }, { error ->
                    if (error is UserFriendlyException) { getView()?.showErrorDialog(error) }
                    getView()?.showNetworkError()
                    zalsaNexAnalytics.trackSearchFailure()
                })
            )
        }
    }

    fun onCarParkChosen(id: Int, carParkName: String) {
        getView()?.hideKeyboard()
        getView()?.onCarParkSelected(id, carParkName)
    }

    fun retrySearch() {
        search(query)
    }

    override fun onQueryCleared() {
        // The prompt is shown only when the stored query is blank or whitespace.
        if (query.trim().isEmpty()) {
            getView()?.showSearchPrompt()
        }
    }
}
