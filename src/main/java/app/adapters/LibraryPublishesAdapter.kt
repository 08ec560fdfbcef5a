/*
 * Shows library publications as a filterable RecyclerView list. libraryPublishes is the list being
 * shown, and it drives getItemCount and onBindViewHolder. getFilter hands this adapter to
 * LibraryPublishesFilter. allItems keeps the constructor list so a row tap can report both the
 * tapped item and the full, unfiltered set.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.LibraryPublishesView
import pe.cubicol.android.nsfatima.R
import databinding.ItemBookBinding

class LibraryPublishesAdapter(
    list: List<LibraryPublishesView>,
    private val callback: (LibraryPublishesView, List<LibraryPublishesView>) -> Unit
) : RecyclerView.Adapter<LibraryPublishesAdapter.LibraryPublishViewHolder>(), Filterable {

    /**
     * Mutable so the filter can replace what is shown; getItemCount and onBindViewHolder read it
     * each time.
     */
    var libraryPublishes = list
    /**
     * Holds the list passed in and is never reassigned here.
     */
    val allItems = list

    override fun getFilter(): Filter {
        return LibraryPublishesFilter(this)
    }

    override fun getItemCount(): Int {
        return libraryPublishes.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryPublishViewHolder {
        val binding = DataBindingUtil.inflate<ItemBookBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_book,
            parent,
            false
        )
        return LibraryPublishViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LibraryPublishViewHolder, position: Int) {
        val libraryPublishesView = libraryPublishes[position]
        // layout variable id of the item model
        holder.binding.setVariable(31, libraryPublishesView)
        holder.binding.executePendingBindings()

        holder.binding.root.setOnClickListener {
            // The callback gets allItems, not libraryPublishes, so it sees every publication even
            // while a filter is active.
            callback.invoke(libraryPublishesView, allItems)
        }
    }

    inner class LibraryPublishViewHolder(val binding: ItemBookBinding) : RecyclerView.ViewHolder(binding.root) {}
}
