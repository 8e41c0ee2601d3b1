package recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A row's model: the layout it is shown with is its view type. */
interface BaseViewData {
    val layoutId: Int
}

/** A holder that shows one row model. */
abstract class BaseAdapterViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: T)
}

/** Rows of [BaseViewData]: each row's layout is inflated and handed to [createViewHolder]. */
abstract class BaseAdapter<VH : BaseAdapterViewHolder<in T>, T : BaseViewData>(open var dataSet: List<T>) :
    RecyclerView.Adapter<VH>() {

    abstract fun createViewHolder(view: View, viewType: Int): VH

    open fun updateDataSet(adapterDataset: List<T>) {
        dataSet = adapterDataset
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = dataSet[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), viewType)

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(dataSet[position])

    override fun getItemCount() = dataSet.size
}
