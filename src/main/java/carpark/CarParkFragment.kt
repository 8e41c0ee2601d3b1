/*
 * Shows one car park's details screen and acts as the view that the presenter drives. Arguments
 * set by newInstance are read in onCreateView, where the binding is also inflated. Widgets and
 * listeners are wired in onViewCreated, and the toolbar is set in onActivityCreated. On every
 * onStart the presenter is attached and given the site id, which starts a load, and onStop
 * detaches it. Each show or hide callback toggles a section of the binding, and hideAllViews first
 * clears every section so that the loading, loaded and error states each start from a blank
 * screen.
 */
package carpark

import adapter.TariffAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import base.BaseFragment
import com.selridex.app.App
import com.selridex.app.model.carparking.CarParkInfo
import com.selridex.app.model.carparking.CarParkRate
import com.firsttranspennineexpress.R
import databinding.CarParkBinding
import di.CarParkModule
import javax.inject.Inject
import toolbar.ToolbarConfig
import timber.log.Timber
import utils.IntentUtils

/**
 * Displays[com.selridex.app.model.carparking.CarParkInfo] objects in the UI
 */
class CarParkFragment : BaseFragment(), CarParkView {
    companion object {
        private const val SITE_ID_ARGUMENT = "siteId"
        private const val CAR_PARK_NAME_ARGUMENT = "carParkName"

        @JvmStatic
        fun newInstance(siteId: Int, carParkName: String): CarParkFragment {
            val fragment = CarParkFragment()
            val args = Bundle().apply {
                putInt(SITE_ID_ARGUMENT, siteId)
                putString(CAR_PARK_NAME_ARGUMENT, carParkName)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var viewBinding: CarParkBinding? = null
    /**
     * Non-null access to the binding; it throws if read before onCreateView or after onDestroyView
     * has cleared it.
     */
    private val binding: CarParkBinding get() = viewBinding!!

    /**
     * Filled from the arguments in onCreateView; 0 and an empty name are the defaults when an
     * argument is missing.
     */
    private var siteId: Int = 0
    private var carParkName = ""

    @Inject
    lateinit var presenter: CarParkPresenter
    private var tariffAdapter: TariffAdapter? = null

    override fun getToolbarConfig(): ToolbarConfig? {
        return null
    }

    /**
     * Runs after onCreateView, so carParkName has already been read when it becomes the toolbar
     * title.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar.root)
        binding.toolbar.root.apply {
            title = carParkName
            setNavigationIcon(R.drawable.ic_arrow_left)
            setNavigationOnClickListener(::onBackClick)
        }
    }

    /**
     * Builds a subcomponent with CarParkModule bound to this fragment and injects presenter
     * through it.
     */
    override fun injectDependencies() {
        App.getInstance()
                .getAppComponent()
                .plus(CarParkModule(this))
                .inject(this)
    }

    /**
     * Attaching first lets setSiteId show loading and results on this view. Because this runs on
     * every start, returning to the screen reloads the car park.
     */
    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        presenter.setSiteId(siteId.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTariffs()

        binding.carParkFurtherInformation.setOnWebLinkClick {
            val url = getString(R.string.car_parking_info_find_more_web_link)
            if (url.isNotEmpty()) {
                IntentUtils.openWebLink(this, url)
            }
        }
        // A tap on the map asks for directions, which does nothing until car park info has loaded.
        binding.carParkMap.setupMap { presenter.openDirections() }

        binding.carParkSpacesOnSite.setStationLabel(carParkName)

        binding.carParkRefreshButton.setOnClickListener(::onRefreshClick)
        // The button and the pull gesture both go through presenter.refresh, which skips the fetch
        // if the last load is under a minute old.
        binding.carParkPullRefresh.setOnRefreshListener { onSwipeRefresh(this) }
    }

    private fun setupTariffs() {
        tariffAdapter = TariffAdapter()
        binding.carParkParkingTarriffs.setTariffAdapter(tariffAdapter!!)
    }

    override fun onStop() {
        super.onStop()
        presenter.detach()
    }

    /**
     * Releases the map, adapter and binding with the view; binding must not be read after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.carParkMap.onDestroy()
        tariffAdapter = null
        viewBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let {
            siteId = it.getInt(SITE_ID_ARGUMENT, 0)
            carParkName = it.getString(CAR_PARK_NAME_ARGUMENT, "")

            // Missing arguments are only logged. Loading still proceeds with the id sent as "0".
            if (siteId == 0 || carParkName.isEmpty()) {
                Timber.d("The carPark siteId and name should be provided in the fragment arguments")
            }
        }

        viewBinding = CarParkBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Resets every section, then shows the refresh container, spaces and further information. The
     * presenter shows the tariff, parking and map sections after this call, so this call must come
     * first.
     */
    override fun showCarParkInfo(carParkInfo: CarParkInfo) {
        hideAllViews()

        binding.carParkPullRefresh.apply {
            visibility = View.VISIBLE
            isRefreshing = false
        }
        binding.carParkSpacesOnSite.visibility = View.VISIBLE
        binding.carParkFurtherInformation.visibility = View.VISIBLE
    }

    override fun showSpaces(capacity: Int, availableSpaces: Int) {
        binding.carParkSpacesOnSite.showSpaces(capacity, availableSpaces)
    }

    override fun showSpacesLoading() {
        binding.carParkSpacesOnSite.showLoading()
    }

    override fun showSpacesUnavailable() {
        binding.carParkSpacesOnSite.showUnavailable()
    }

    override fun showSpacesInfo(totalSpaces: String, blueBadgeSpaces: String, evSpaces: Int) {
        binding.carParkParking.apply {
            visibility = View.VISIBLE
            setSpaces(totalSpaces, blueBadgeSpaces, evSpaces)
        }
    }

    /**
     * Stops the pull spinner when the presenter skips a refresh inside the one-minute interval.
     */
    override fun hideRefreshIndicator() {
        if (binding.carParkPullRefresh.isRefreshing) {
            binding.carParkPullRefresh.isRefreshing = false
        }
    }

    override fun showTariffs(rates: List<CarParkRate>) {
        binding.carParkParkingTarriffs.visibility = View.VISIBLE
        tariffAdapter?.setRates(rates)
    }

    override fun hideTariffs() {
        binding.carParkParkingTarriffs.visibility = View.GONE
    }

    override fun showAddress(address: String, loc: Pair<Double, Double>) {
        binding.carParkMap.apply {
            visibility = View.VISIBLE
            setAddress(address)
            setLocation(loc.first, loc.second)
        }
    }

    override fun hideRefreshTime() {
        // Also called from the presenter's Timer thread, so the update runs on the UI thread.
        activity?.runOnUiThread { binding.carParkRefreshTime.visibility = View.GONE }
    }

    /**
     * Called every second from the presenter's Timer thread, so the label update is posted to the
     * UI thread. With no activity attached, the update is dropped.
     */
    override fun showRefreshTimeLater(refreshTime: Long) {
        activity?.runOnUiThread {
            showRefreshTime(refreshTime)
        }
    }

    /**
     * setPackage limits the view intent to the given map app instead of letting the system pick a
     * handler.
     */
    override fun openMapApp(packageName: String, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.setPackage(packageName)
        startActivity(intent)

    }

    override fun showFurtherInformation(body: String) {
        binding.carParkFurtherInformation.setFurtherInformation(body)
    }

    override fun showLoading() {
        hideAllViews()
        binding.carParkPullRefresh.apply {
            visibility = View.VISIBLE
            isRefreshing = true
        }
    }

    /**
     * Leaves only the error view visible. A UserFriendlyException also gets a dialog before this
     * call.
     */
    override fun showError() {
        hideAllViews()
        binding.carParkPullRefresh.isRefreshing = false
        binding.carParkErrorView.visibility = View.VISIBLE
    }

    private fun showRefreshTime(refreshTime: Long) {
        binding.carParkRefreshTime.apply {
            visibility = View.VISIBLE
            setRefreshTime(refreshTime)
        }
    }

    /**
     * Every content section is GONE after this, so each state method turns on only what it needs.
     */
    private fun hideAllViews() {
        binding.carParkErrorView.visibility = View.GONE
        binding.carParkPullRefresh.visibility = View.GONE
        binding.carParkRefreshTime.visibility = View.GONE
        binding.carParkSpacesOnSite.visibility = View.GONE
        binding.carParkParking.visibility = View.GONE
        binding.carParkParkingTarriffs.visibility = View.GONE
        binding.carParkMap.visibility = View.GONE
        binding.carParkFurtherInformation.visibility = View.GONE
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onRefreshClick(view: View) {
        presenter.refresh()
    }

    private fun onSwipeRefresh(fragment: CarParkFragment) {
        fragment.presenter.refresh()
    }
}
