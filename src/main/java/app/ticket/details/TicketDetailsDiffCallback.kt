package app.ticket.details

import androidx.recyclerview.widget.DiffUtil
import recyclerview.BaseViewData

/** Compares two lists of rows: a row is the same when its model is equal. */
class TicketDetailsDiffCallback(private val oldList: List<BaseViewData>, private val newList: List<BaseViewData>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
}
