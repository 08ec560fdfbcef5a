/*
 * Always searches adapter.allItems and writes the matches into libraryPublishes, so successive
 * queries never narrow an already filtered list.
 */
package app.adapters

import android.widget.Filter
import pe.com.priririo.cubicol.model.LibraryPublishesView

/**
 * Filters the adapter's books by name (case-insensitive) over all its items; an empty query shows
 * them all.
 */
class LibraryPublishesFilter(private val adapter: LibraryPublishesAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // The query is trimmed and lowercased, so " Math " matches "math 1"; a null or blank query
        // becomes empty and shows everything.
        val query = constraint?.toString()?.trim()?.lowercase().orEmpty()
        val found = if (query.isEmpty()) adapter.allItems
        else adapter.allItems.filter { it.publishName.lowercase().contains(query) }
        return FilterResults().apply { values = found; count = found.size }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // A missing result falls back to all items, not to an empty list.
        adapter.libraryPublishes = results?.values as? List<LibraryPublishesView> ?: adapter.allItems
        adapter.notifyDataSetChanged()
    }
}
