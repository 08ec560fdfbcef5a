package app.adapters

import android.annotation.SuppressLint
import android.widget.Filter
import pe.com.priririo.cubicol.model.AttendanceView

/**
 * Filters the records of an AttendanceAdapter by type, case-insensitive, from its listFilter. An
 * empty query shows the whole listFilter. The adapter's callback learns whether the result is empty.
 */
class AttendanceFilter(private val adapter: AttendanceAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val query = constraint?.toString()
        val matched = if (query.isNullOrEmpty()) adapter.listFilter
        else adapter.listFilter.filter { it.type.equals(query, true) }
        return FilterResults().apply {
            values = matched
            count = matched.size
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.list = results?.values as? List<AttendanceView> ?: emptyList()
        adapter.notifyDataSetChanged()
        adapter.callback(adapter.list.isEmpty())
    }
}
