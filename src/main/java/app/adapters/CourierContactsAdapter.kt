/*
 * Feeds contact rows to an autocomplete dropdown and narrows them by a case-insensitive match on
 * the contact name. contacts is the list currently shown, read by getView, getItem and getCount.
 * listFilter is the full source the filter searches. publishResults swaps contacts for the
 * filtered result and notifies the view. With the default empty listFilter, every filter pass
 * leaves nothing to show.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import java.util.Locale
import pe.com.priririo.cubicol.model.CourierContactsView
import pe.cubicol.android.nsfatima.R
import databinding.ItemCustomAutocompleteBinding

class CourierContactsAdapter(
    private var contacts: List<CourierContactsView>,
    private val listFilter: List<CourierContactsView> = mutableListOf()
) : BaseAdapter(), Filterable {

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val contact = contacts[position]
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemCustomAutocompleteBinding>(
            inflater, CustomAutocompleteLayout.LAYOUT, parent, false
        )
        binding.contact = contact
        binding.executePendingBindings()
        return binding.root
    }

    override fun getItem(position: Int): Any = contacts[position]
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getCount(): Int = contacts.size

    /**
     * Holds the row layout id that getView inflates.
     */
    class CustomAutocompleteLayout {
        companion object {
            val LAYOUT = R.layout.item_custom_autocomplete
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * One FilterResults instance is reused for every pass, and publishResults reads it
             * instead of its results argument.
             */
            private val filterResults = FilterResults()

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null or empty query restores the whole listFilter. Otherwise both the query
                // and each name are lowercased with the default locale and matched as substrings,
                // so the query "Ana" matches a contact named "Mariana".
                if (!constraint.isNullOrEmpty()) {
                    val searchQuery = constraint.toString().lowercase(Locale.getDefault())
                    val matchedContacts = mutableListOf<CourierContactsView>()

                    listFilter.forEach { courierContactsView ->
                        if (courierContactsView.name.lowercase(Locale.getDefault()).contains(searchQuery)) {
                            matchedContacts.add(courierContactsView)
                        }
                    }

                    filterResults.count = matchedContacts.size
                    filterResults.values = matchedContacts
                } else {
                    filterResults.count = listFilter.size
                    filterResults.values = listFilter
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                contacts = filterResults.values as MutableList<CourierContactsView>
                notifyDataSetChanged()
            }
        }
    }
}
