/*
 * Shows CourierContactsView items in a RecyclerView, inflating each row from
 * item_custom_autocomplete through data binding and handing the tapped item to callback. Rows are
 * read from list, which is a var so it can be replaced after construction, and getFilter hands
 * filtering to a CourierContactsFilter built around this adapter.
 */
package app.adapters

import android.widget.Filter
import android.widget.Filterable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.CourierContactsView
import pe.cubicol.android.nsfatima.R
import databinding.ItemCustomAutocompleteBinding

/**
 * listFilter defaults to a new empty ArrayList when the caller gives none.
 */
class CourierContactsListAdapter(var list: List<CourierContactsView>,
                         val listFilter: List<CourierContactsView> = ArrayList(),
                         val callback: (CourierContactsView) -> Unit)
    : RecyclerView.Adapter<CourierContactsListAdapter.CourierContactsViewHolder>(), Filterable {

    inner class CourierContactsViewHolder(val binding: ItemCustomAutocompleteBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourierContactsViewHolder {
        val binding = DataBindingUtil.inflate<ItemCustomAutocompleteBinding>(LayoutInflater.from(parent.context),
            R.layout.item_custom_autocomplete, parent, false)
        return CourierContactsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CourierContactsViewHolder, position: Int) {
        val item = list[position]
        holder.binding.setVariable(39, item)
        holder.binding.executePendingBindings()
        // Each bind replaces the row's listener, so a recycled row reports the item it was last
        // bound to.
        holder.binding.root.setOnClickListener {callback(item)}
    }

    override fun getItemCount() = if (list.isNotEmpty()) list.size else 0

    override fun getFilter(): Filter {
        // A new filter object is created on every call.
        return CourierContactsFilter(this)
    }
}
