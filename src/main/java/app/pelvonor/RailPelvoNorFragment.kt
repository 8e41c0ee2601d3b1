/*
 * Shows the calling points view for one train service. It reads the service, train, origin,
 * destination, multi-leg flag, station name map and service list from its arguments, hands them to
 * CallingPointsPresentation once the view exists, and asks NetworkManager for data on every
 * resume. Results come back through the PelvoNorListener callbacks, which update the presentation,
 * the disruption banner and the stored disruption list. All four injected fields are lateinit, so
 * injectDependencies must have run before any callback or lifecycle method uses them. onPause
 * cancels network work still running, so each resume starts a fresh load.
 */
package app.pelvonor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.AnalyticsProvider
import base.BaseFragment
import callingpointsanalytics.AnalyticsTracker
import com.firsttranspennineexpress.R
import com.selridex.app.App
import com.selridex.app.model.route.Disruption
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacity
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult
import com.selridex.main.tabs.plan.realtime.rail.net.models.TrainService
import controller.ParentController
import databinding.FragmentCallingPointsBinding
import injection.CallingPointsModule
import java.io.Serializable
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import network.NetworkManager
import presentation.CallingPointsPresentation

class RailPelvoNorFragment : BaseFragment(), PelvoNorListener, AnalyticsProvider {

    @Inject lateinit var mPresentation: CallingPointsPresentation
    @Inject lateinit var mNetworkManager: NetworkManager
    @Inject lateinit var mParentController: ParentController
    @Inject lateinit var mAnalytics: AnalyticsTracker

    /**
     * Exposes the injected tracker through AnalyticsProvider; reading it before injection throws,
     * because mAnalytics is lateinit.
     */
    override val analytics: AnalyticsTracker
        get() = mAnalytics

    private lateinit var binding: FragmentCallingPointsBinding
    private var serviceId: String? = null
    private var trainId: String? = null
    private var origin: String? = null
    private var destination: String? = null
    private var destinationCode: String? = null
    private var multiLeg: Boolean = false
    private var stationNames: MutableMap<String, String>? = null
    private var services: List<TrainService>? = null
    private var disruptions: List<Disruption>? = null

    override fun injectDependencies() {
        App.getInstance().getAppComponent()
            .plus(CallingPointsModule(this))
            .inject(this)
    }

    override fun onBackPressed() = false

    override fun onRefresh() {
        mPresentation.refresh()
    }

    override fun onRetry() {
        reloadData()
    }

    /**
     * Uses the train id from the arguments when the callback passes null, and reuses the manager's
     * query date and type, so only the train changes.
     */
    override fun onTrainChanged(trainId: String?) {
        mPresentation.onTrainChanged()
        mNetworkManager.fetchTrain(
            trainId ?: this.trainId,
            mNetworkManager.getQueryDate(),
            mNetworkManager.getQueryType())
    }

    /**
     * The chosen station is passed first and the destination from the arguments second, with the
     * manager's current date and type.
     */
    override fun onDestinationChanged(station: String?) {
        mParentController.searchJourney(station, destination, mNetworkManager.getQueryDate(), mNetworkManager.getQueryType())
    }

    override fun onTimeChanged(station: String?, time: String?, date: Date?, location: String?) {
        mParentController.searchJourney(station, time, date, location)
    }

    override fun onResultLoaded(result: RailServiceResult) {
        mPresentation.showProgress(false)
        // For multi-leg services the origin, destination code and destination are all passed as
        // null; single services pass the values read from the arguments.
        if (multiLeg) {
            mPresentation.showResult(null, null, result, null)
        } else {
            mPresentation.showResult(origin, destinationCode, result, destination)
        }
    }

    override fun onCapacityLoaded(capacity: HashMap<String, RailCapacity>, fromWidget: Boolean) {
        mPresentation.showCapacity(capacity, fromWidget)
    }

    override fun onLoadError() {
        // The error is shown only while nothing is displayed; if content is already there, a
        // failed load leaves the screen as it is.
        if (!mPresentation.hasContent()) {
            mPresentation.showProgress(false)
            mPresentation.showError(R.string.calling_points_generic_error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        serviceId = requireArguments().getString(ARGUMENT_SERVICE_ID)
        trainId = requireArguments().getString(ARGUMENT_TRAIN_ID)
        origin = requireArguments().getString(ARGUMENT_LOCATION_ORIGIN)
        destination = requireArguments().getString(ARGUMENT_LOCATION_DESTINATION)
        destinationCode = requireArguments().getString(ARGUMENT_LOCATION_DESTINATION_CODE)
        multiLeg = requireArguments().getBoolean(ARGUMENT_IS_MULTI_LEG_SERVICE, false)
        // The destination name is written into this map under the key "destination" before
        // onViewCreated hands the map to the presentation.
        stationNames =
            requireArguments().getSerializable(ARGUMENT_STATION_NAME_MAPPING) as MutableMap<String, String>
        destination?.let { stationNames?.put("destination", it) }
        // Turned into a read-only list; stays null when the argument was never stored.
        services = requireArguments().getParcelableArrayList<TrainService>(ARGUMENT_SERVICE_LIST)?.toList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCallingPointsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresentation.setUp(binding, savedInstanceState)
        mPresentation.setStationNames(stationNames)
        mPresentation.setServices(services)
        mPresentation.setMultiLegService(multiLeg)
        binding.disruptionHeader.disruptionBanner.setOnClickListener { onServiceInfoClicked(it) }
    }

    override fun onResume() {
        super.onResume()
        // Loads on every resume, including the first, so returning to the screen always refetches.
        reloadData()
    }

    override fun onPause() {
        super.onPause()
        mNetworkManager.cancel()
        mPresentation.pause()
    }

    /**
     * Shared by onResume and onRetry: it clears the shown content, shows progress, then fetches by
     * service id, train id and multi-leg flag; results arrive through onResultLoaded or
     * onLoadError.
     */
    private fun reloadData() {
        mPresentation.clear()
        mPresentation.showProgress(true)
        mNetworkManager.fetchPelvoNor(serviceId, trainId, multiLeg)
    }

    private fun onServiceInfoClicked(view: View) {
        // Opens the list stored by the last onDisruptionsLoaded call whose first item had a title;
        // the list is null until such a call arrives.
        mParentController.showDisruptions(disruptions)
    }

    override fun onDisruptionsLoaded(disruptions: List<Disruption>) {
        val alertCount = disruptions.size
        // The banner is shown only when the first disruption's title is neither null nor ""; an
        // empty list, or a first item without a title, hides the banner and resets the content
        // margins to zero.
        if (alertCount > 0 && !disruptions[0].attributes.title.isNullOrEmpty()) {
            // Posted so the header height is read after layout; reading it here could give zero.
            binding.disruptionHeader.headerContainer.post { alignBelowBanner() }
            binding.disruptionHeader.disruptionBanner.visibility = View.VISIBLE
            this.disruptions = disruptions
            binding.disruptionHeader.disruptionTitle.text = disruptions[0].attributes.title.toString()
        } else {
            binding.disruptionHeader.disruptionBanner.visibility = View.GONE
            // Removes any top offset that alignBelowBanner set earlier, so the content moves back
            // up when the banner is hidden.
            val params = binding.contentContainer.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
        }
    }

    // Offsets the content by the header height once the header has been laid out.
    private fun alignBelowBanner() {
        val params = binding.contentContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, binding.disruptionHeader.headerContainer.height, 0, 0)
        binding.contentContainer.layoutParams = params
    }

    companion object {
        private const val ARGUMENT_SERVICE_ID = "service_id"
        private const val ARGUMENT_TRAIN_ID = "train_id"
        private const val ARGUMENT_LOCATION_ORIGIN = "location_origin"
        private const val ARGUMENT_LOCATION_DESTINATION = "location_destination"
        private const val ARGUMENT_LOCATION_DESTINATION_CODE = "location_destination_code"
        private const val ARGUMENT_IS_MULTI_LEG_SERVICE = "is_multi_leg_service"
        private const val ARGUMENT_STATION_NAME_MAPPING = "station_name_mapping"
        private const val ARGUMENT_SERVICE_LIST = "service_list"

        /**
         * Each value is stored under its key, and the service list only when it is not null;
         * onCreate reads them back with requireArguments, which throws if the fragment has no
         * arguments.
         */
        @JvmStatic
        fun newInstance(
            serviceId: String?,
            origin: String?,
            destinationCode: String?,
            destination: String?,
            trainId: String?,
            isMultiLegService: Boolean,
            stationNameMapping: MutableMap<String, String>?,
            services: List<TrainService>?,
        ): RailPelvoNorFragment =
            RailPelvoNorFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_SERVICE_ID, serviceId)
                    putString(ARGUMENT_TRAIN_ID, trainId)
                    putString(ARGUMENT_LOCATION_ORIGIN, origin)
                    putString(ARGUMENT_LOCATION_DESTINATION, destination)
                    putString(ARGUMENT_LOCATION_DESTINATION_CODE, destinationCode)
                    putBoolean(ARGUMENT_IS_MULTI_LEG_SERVICE, isMultiLegService)
                    putSerializable(ARGUMENT_STATION_NAME_MAPPING, stationNameMapping as Serializable)
                    services?.let { putParcelableArrayList(ARGUMENT_SERVICE_LIST, ArrayList(it)) }
                }
            }
    }
}
