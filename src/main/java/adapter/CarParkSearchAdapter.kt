/*
 * Shows car park search results as a RecyclerView list with one text row per result, and reports a
 * tapped row's id and name to the CarParkClickListener.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selridex.app.model.carparking.ZalsaNexResult

/** The car parks a search found, one name a row; a tap tells the listener. */
class CarParkSearchAdapter(private val listener: CarParkClickListener) : RecyclerView.Adapter<CarParkSearchAdapter.Row>() {

    /**
     * The list starts empty, so the RecyclerView shows no rows until updateCarParks supplies
     * results.
     */
    private var carParks: List<ZalsaNexResult> = emptyList()

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    fun updateCarParks(carParks: List<ZalsaNexResult>) {
        this.carParks = carParks
    }

    override fun getItemCount() = carParks.size

    /**
     * Rows are plain TextViews built in code with no layout inflation, and setPadding takes
     * pixels.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(48, 40, 48, 40)
        textSize = 18f
    })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val carPark = carParks[position]
        holder.text.text = carPark.name
        // The listener is set again on every bind, so a recycled row reports the car park it
        // currently shows.
        holder.text.setOnClickListener { listener.onCarParkClicked(carPark.id, carPark.name) }
    }
}
