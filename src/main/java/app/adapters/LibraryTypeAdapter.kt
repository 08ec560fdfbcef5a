/*
 * Shows library types as a single-choice list. Tapping a row marks it selected, redraws the old
 * and new selection, and reports the type's publishes, name and color to callback. The selected
 * row gets light text and a color view tinted with the type's own color, while the other rows get
 * grey tones.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.LibraryPublishesView
import pe.com.priririo.cubicol.model.LibraryTypeView
import pe.cubicol.android.nsfatima.R
import databinding.ItemTypeLibraryBinding

class LibraryTypeAdapter(val list: List<LibraryTypeView>,
                         val callback: (List<LibraryPublishesView>, String, String) -> Unit
                         ): RecyclerView.Adapter<LibraryTypeAdapter.LibraryTypeViewHolder>() {
    // -1: ningún tipo seleccionado
    private var selectedPosition = RecyclerView.NO_POSITION
    inner class LibraryTypeViewHolder(val itemBinding: ItemTypeLibraryBinding): RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryTypeViewHolder {
        val binding = DataBindingUtil.inflate<ItemTypeLibraryBinding>(LayoutInflater.from(parent.context),
            R.layout.item_type_library, parent, false)
        return LibraryTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LibraryTypeViewHolder, position: Int) {
        val item = list[position]
        holder.itemBinding.setVariable(64, item)
        holder.itemBinding.executePendingBindings()

        holder.itemBinding.root.setOnClickListener {
            // Rebinding the previous and new positions is what moves the highlight. For example,
            // with row 0 selected, tapping row 2 rebinds row 0 into the else branch and row 2 into
            // the selected branch.
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            notifyItemChanged(selectedPosition)
            callback(item.publishes, item.typeName, item.color)
        }

        val typeHolder = holder.itemBinding.tvType
        val colorView = holder.itemBinding.viewColor

        if (selectedPosition == position) {
            typeHolder.setTextColor(Color.parseColor("#EBEBEB"))
            // Color.parseColor throws IllegalArgumentException if item.color is not a parsable
            // color string.
            colorView.background.setTint(Color.parseColor(item.color)) // Cambia el fondo cuando está seleccionado
        } else {
            colorView.background.setTint(Color.parseColor("#EBEBEB"))
            typeHolder.setTextColor(Color.parseColor("#505255"))
        }

    }

    override fun getItemCount() = if (list.isNotEmpty()) list.size else 0

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, so holders are never reused
     * between different positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
