/*
 * Lists a car park's tariffs in a RecyclerView, each row a TextView showing duration and price.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selridex.app.model.carparking.CarParkRate

/** A car park's tariffs, one "stay: price" a row. */
class TariffAdapter : RecyclerView.Adapter<TariffAdapter.Row>() {

    private var rates: List<CarParkRate> = emptyList()

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * This replaces the whole list and redraws every row, so partial updates are not animated.
     */
    fun setRates(rates: List<CarParkRate>) {
        this.rates = rates
        notifyDataSetChanged()
    }

    override fun getItemCount() = rates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(0, 8, 0, 8)
    })

    override fun onBindViewHolder(holder: Row, position: Int) {
        // The row reads duration, a colon and price; for example "2 hours" and "£4.00" give "2
        // hours: £4.00".
        holder.text.text = "${rates[position].duration}: ${rates[position].price}"
    }
}
