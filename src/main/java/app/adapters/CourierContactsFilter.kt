/*
 * performFiltering builds the matches from the adapter's listFilter, and publishResults makes them
 * the shown list and redraws, so listFilter stays the full set to search.
 */
package app.adapters

import android.annotation.SuppressLint
import android.widget.Filter
import java.util.Locale
import pe.com.priririo.cubicol.model.CourierContactsView

/**
 * Filters the contacts of a CourierContactsListAdapter by name, case-insensitive, from its listFilter.
 * An empty query shows the whole listFilter.
 */
class CourierContactsFilter(private val adapter: CourierContactsListAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // Lowercasing both sides with the device locale makes this a case-insensitive substring
        // match: "an" finds "Ana".
        val query = constraint?.toString()?.lowercase(Locale.getDefault())
        val matched = if (query.isNullOrEmpty()) adapter.listFilter
        else adapter.listFilter.filter { it.name.lowercase(Locale.getDefault()).contains(query) }
        return FilterResults().apply {
            values = matched
            count = matched.size
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // A missing or mistyped result empties the list rather than keeping the old rows.
        adapter.list = results?.values as? List<CourierContactsView> ?: emptyList()
        adapter.notifyDataSetChanged()
    }
}
