package carpark.widget

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.TariffAdapter
import com.firsttranspennineexpress.R

/** A vertical section of the car park details screen; its lines are text views added in order. */
abstract class CarParkSection(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        setPadding(48, 24, 48, 24)
    }

    protected fun line(size: Float = 16f) = TextView(context).apply { textSize = size }.also { addView(it) }
}

/** Spaces on site: the car park's label and its live free spaces. */
class CarParkSpacesOnSiteView(context: Context, attrs: AttributeSet?) : CarParkSection(context, attrs) {
    private val label = line(18f)
    private val spaces = line()

    fun setStationLabel(name: String) { label.text = name }

    fun showSpaces(capacity: Int, available: Int) { spaces.text = context.getString(R.string.car_park_spaces_free, available, capacity) }

    fun showLoading() { spaces.setText(R.string.car_park_spaces_loading) }

    fun showUnavailable() { spaces.setText(R.string.car_park_spaces_unavailable) }
}

/** How long ago the spaces were updated. */
class CarParkRefreshTimeView(context: Context, attrs: AttributeSet?) : CarParkSection(context, attrs) {
    private val time = line(14f)

    fun setRefreshTime(millisAgo: Long) {
        val now = System.currentTimeMillis()
        time.text = context.getString(R.string.car_park_updated,
            DateUtils.getRelativeTimeSpanString(now - millisAgo, now, DateUtils.SECOND_IN_MILLIS))
    }
}

/** The parking: total, blue badge and EV charging spaces. */
class CarParkParkingView(context: Context, attrs: AttributeSet?) : CarParkSection(context, attrs) {
    private val total = line()
    private val blueBadge = line()
    private val ev = line()

    fun setSpaces(totalSpaces: String, blueBadgeSpaces: String, evSpaces: Int) {
        total.text = context.getString(R.string.car_park_total_spaces, totalSpaces)
        blueBadge.text = context.getString(R.string.car_park_blue_badge_spaces, blueBadgeSpaces)
        ev.text = context.getString(R.string.car_park_ev_bays, evSpaces)
    }
}

/** The tariffs list. */
class CarParkTariffsView(context: Context, attrs: AttributeSet?) : CarParkSection(context, attrs) {
    private val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    init {
        line(18f).setText(R.string.car_park_tariffs_title)
        addView(list)
    }

    fun setTariffAdapter(adapter: TariffAdapter) { list.adapter = adapter }
}

/** Where the car park is: its address and, on a tap, directions to its position. */
class CarParkMapView(context: Context, attrs: AttributeSet?) : CarParkSection(context, attrs) {
    private val address = line()
    private val directions = line()

    fun setupMap(onDirections: () -> Unit) { directions.setOnClickListener { onDirections() } }

    fun setAddress(text: String) { address.text = text }

    fun setLocation(latitude: Double, longitude: Double) {
        directions.text = context.getString(R.string.car_park_directions, latitude, longitude)
    }

    /** Nothing to release: no map is rendered here. */
    fun onDestroy() = Unit
}

/** Further information and its "find out more" link. */
class CarParkFurtherInformationView(context: Context, attrs: AttributeSet?) : CarParkSection(context, attrs) {
    private val body: TextView
    private val link: TextView

    init {
        line(18f).setText(R.string.car_park_further_information_title)
        body = line()
        link = line().apply { setText(R.string.car_park_find_out_more) }
    }

    fun setFurtherInformation(text: String) { body.text = text }

    fun setOnWebLinkClick(onClick: () -> Unit) { link.setOnClickListener { onClick() } }
}
