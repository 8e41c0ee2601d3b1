/*
 * Binds a RecyclerView of calling points to a train service result, decorates rows with capacity
 * per station code and station-name overrides, and forwards taps, retry and refresh to the
 * PelvoNorListener. setUp must run first, because every other method touches the lateinit binding.
 * showResult replaces the rows and fixes the destination code, and showCapacity later decorates
 * those same rows. clear empties both and hides the error. Each row is built in code as a
 * LinearLayout holding a time TextView and a station TextView.
 */
package presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pelvonor.PelvoNorListener
import callingpointsanalytics.AnalyticsTracker
import com.firsttranspennineexpress.R
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacity
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult
import com.selridex.main.tabs.plan.realtime.rail.net.models.TrainService
import databinding.FragmentCallingPointsBinding
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

/**
 * Draws a train service's calling points: the trains the user can switch to, each station with its time, platform
 * and capacity, progress and errors. A station tapped is a new journey from it to the destination; its time tapped,
 * a new journey from it at that time.
 */
class CallingPointsPresentation(private val listener: PelvoNorListener, private val analytics: AnalyticsTracker) {
    private lateinit var binding: FragmentCallingPointsBinding
    private val points = mutableListOf<RailServiceResult.CallingPoint>()
    /**
     * Keyed by calling point code; a point with no entry shows no capacity text.
     */
    private var capacity: Map<String, RailCapacity> = emptyMap()
    /**
     * Names here override a point's own name, matched by its code.
     */
    private var stationNames: Map<String, String> = emptyMap()
    private var result: RailServiceResult? = null
    /**
     * Sent with every time tap; without a given code it is the last calling point's code.
     */
    private var destinationCode: String? = null

    fun setUp(binding: FragmentCallingPointsBinding, state: Bundle?) {
        this.binding = binding
        binding.stations.layoutManager = LinearLayoutManager(binding.root.context)
        binding.stations.adapter = Adapter()
        binding.retryButton.setOnClickListener { listener.onRetry() }
        binding.refreshButton.setOnClickListener {
            analytics.trackRefreshTapped()
            listener.onRefresh()
        }
        analytics.trackScreenView()
    }

    fun setStationNames(names: MutableMap<String, String>?) {
        stationNames = names.orEmpty()
    }

    /**
     * Buttons are appended, not replaced, so a second call adds another set beside the first; a
     * null list adds none.
     */
    fun setServices(services: List<TrainService>?) {
        services.orEmpty().forEach { service ->
            binding.trains.addView(Button(binding.root.context).apply {
                text = service.departure
                setOnClickListener { listener.onTrainChanged(service.trainId) }
            })
        }
    }

    fun setMultiLegService(multiLeg: Boolean) {
        binding.trains.visibility = if (multiLeg) View.GONE else View.VISIBLE
    }

    /**
     * Goes to the same listener call as the retry button, not to the refresh button's onRefresh.
     */
    fun refresh() = listener.onRetry()

    fun onTrainChanged() {
        clear()
        showProgress(true)
    }

    fun showProgress(show: Boolean) {
        binding.progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The header names the journey's ends when they are given. */
    fun showResult(origin: String?, destinationCode: String?, result: RailServiceResult, destination: String?) {
        this.result = result
        // With no destination code given, the result needs at least one calling point, because
        // last() throws on an empty list.
        this.destinationCode = destinationCode ?: result.callingPoints.last().code
        // With only an origin of A the header reads A, with both it reads A → B, and with neither
        // it is empty.
        binding.header.text = listOfNotNull(origin, destination).joinToString(" → ")
        points.clear()
        points.addAll(result.callingPoints)
        binding.stations.adapter!!.notifyDataSetChanged()
    }

    /**
     * The new map replaces any earlier capacity whole, and the rows rebind to show it.
     */
    fun showCapacity(capacity: HashMap<String, RailCapacity>, fromWidget: Boolean) {
        this.capacity = capacity
        binding.stations.adapter!!.notifyDataSetChanged()
    }

    /**
     * True once a result with calling points has been shown, until clear runs.
     */
    fun hasContent() = points.isNotEmpty()

    fun showError(@StringRes message: Int) {
        binding.errorText.setText(message)
        binding.errorText.visibility = View.VISIBLE
        binding.retryButton.visibility = View.VISIBLE
    }

    fun pause() = showProgress(false)

    fun clear() {
        points.clear()
        capacity = emptyMap()
        binding.stations.adapter!!.notifyDataSetChanged()
        binding.errorText.visibility = View.GONE
        binding.retryButton.visibility = View.GONE
    }

    /**
     * Reads the outer points, capacity and names directly, so every change to them must be
     * followed by notifyDataSetChanged.
     */
    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LinearLayout(parent.context)
            // The right padding separates the time column from the station column.
            row.addView(TextView(parent.context).apply { setPadding(0, 16, 32, 16) })
            row.addView(TextView(parent.context).apply { setPadding(0, 16, 0, 16) })
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val point = points[position]
            val row = holder.itemView as LinearLayout
            val time = row.getChildAt(0) as TextView
            val station = row.getChildAt(1) as TextView
            time.text = point.time
            // With an entry, the row reads the name, then two spaces and the platform in brackets,
            // then two spaces and the capacity text. With neither a platform nor an entry, the row
            // is just the name.
            val seats = capacity[point.code]?.let { "  " + row.context.getString(R.string.calling_points_capacity, it.level) }
            station.text = (stationNames[point.code] ?: point.name) + (point.platform?.let { "  ($it)" } ?: "") + (seats ?: "")
            station.setOnClickListener { listener.onDestinationChanged(point.code) }
            time.setOnClickListener {
                // The run date and the point's time are joined into one yyyy-MM-dd'T'HH:mm string:
                // a time of 14:05 on run date D parses as D at 14:05. This needs a loaded result
                // and an HH:mm time, else result!! or parse throws.
                val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.UK).parse(result!!.runDate + "T" + point.time)
                listener.onTimeChanged(point.code, point.time, date, destinationCode)
            }
        }

        override fun getItemCount() = points.size
    }
}
