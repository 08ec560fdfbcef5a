/*
 * Lists medical records in a RecyclerView. Each bind sets the item on the row binding and tints
 * the row's shape drawable with the item's secBG colour. It also sets a placeholder photo when
 * urlPhoto is null or empty. getItemViewType returns the position, so holders are only reused for
 * the same position.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.MedicalModelView
import pe.cubicol.android.nsfatima.R
import databinding.ItemMedicalBinding

class MedicalAdapter(
    private val list: List<MedicalModelView>
) : RecyclerView.Adapter<MedicalAdapter.MedicalViewHolder>() {

    inner class MedicalViewHolder(val binding: ItemMedicalBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedicalViewHolder {
        val binding =
            DataBindingUtil.inflate<ItemMedicalBinding>(LayoutInflater.from(parent.context), R.layout.item_medical, parent, false)
        return MedicalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MedicalViewHolder, position: Int) {
        val obj = list[position]
        // layout variable id of the item model
        holder.binding.setVariable(50, obj)
        holder.binding.executePendingBindings()

        // Color.parseColor throws IllegalArgumentException if secBG is not a valid colour string.
        holder.binding.shape.drawable.setTint(Color.parseColor(obj.secBG))
        // A non-empty urlPhoto leaves the photo to the layout binding.
        if (obj.urlPhoto.isNullOrEmpty()) holder.binding.photo.setImageDrawable(ContextCompat.getDrawable(holder.binding.photo.context, R.drawable.ic_onboard_prof_hombre))
    }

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
