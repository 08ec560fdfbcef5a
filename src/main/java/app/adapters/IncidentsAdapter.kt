/*
 * Lists incidents in a RecyclerView and colours each row from the incident model. On every bind
 * the item is set on the row binding and the incident icon is loaded through VectorChildFinder.
 * Its two named paths are filled with secBGColor, a placeholder photo is set when urlPhoto is
 * missing, and the side indicator is tinted. All colour strings go through Color.parseColor, which
 * throws IllegalArgumentException on text it cannot parse.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.devs.vectorchildfinder.VectorChildFinder
import com.devs.vectorchildfinder.VectorDrawableCompat
import pe.com.priririo.cubicol.model.IncidenceView
import pe.cubicol.android.nsfatima.R
import databinding.ItemIncidentsBinding

class IncidentsAdapter(
    private val list: List<IncidenceView>
) : RecyclerView.Adapter<IncidentsAdapter.IncidentViewHolder>() {

    /**
     * part1Path and part2Path are assigned on every bind before use. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    inner class IncidentViewHolder(val binding: ItemIncidentsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var part1Path: VectorDrawableCompat.VFullPath
        lateinit var part2Path: VectorDrawableCompat.VFullPath
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncidentViewHolder {
        val binding =
            DataBindingUtil.inflate<ItemIncidentsBinding>(LayoutInflater.from(parent.context), R.layout.item_incidents, parent, false)
        return IncidentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IncidentViewHolder, position: Int) {
        val obj = list[position]
        // layout variable id of the item model
        holder.binding.setVariable(48, obj)
        holder.binding.executePendingBindings()

        // tint both paths of the incident vector icon
        val vector = VectorChildFinder(holder.binding.root.context, R.drawable.ic_incident, holder.binding.icon)
        holder.part1Path = vector.findPathByName("part1")
        holder.part2Path = vector.findPathByName("part2")

        holder.part1Path.fillColor = Color.parseColor(obj.secBGColor)
        holder.part2Path.fillColor = Color.parseColor(obj.secBGColor)

        // Only a null or empty urlPhoto sets the placeholder drawable. A non-empty URL leaves the
        // photo to whatever the layout binding does.
        if (obj.urlPhoto.isNullOrEmpty()) holder.binding.photo.setImageDrawable(ContextCompat.getDrawable(holder.binding.photo.context, R.drawable.ic_onboard_prof_hombre))
        // hexColor wins when present, and a null or empty hexColor falls back to priBGColor. For
        // example, an item with hexColor "" gets its indicator in priBGColor.
        val hexColorFilter = if (obj.hexColor.isNullOrEmpty()) obj.priBGColor else obj.hexColor
        holder.binding.indicator.background.setTint(Color.parseColor(hexColorFilter))

    }

    /**
     * Returning the position as the view type keeps each holder tied to one position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
