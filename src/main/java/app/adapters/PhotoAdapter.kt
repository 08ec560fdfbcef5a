/*
 * Shows a list of publishes as data-bound photo rows. Tapping any row passes the tapped position
 * together with the whole list to the caller. This lets the receiver open or page through all
 * publishes starting at the tapped one.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemPhotoBinding
import pe.cubicol.android.nsfatima.R
import pe.com.priririo.cubicol.model.PublishesView

class PhotoAdapter(
    val publishes: MutableList<PublishesView>,
    private val onItemClick: (position: Int, publishes: List<PublishesView>) -> Unit
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PhotoViewHolder(
            DataBindingUtil.inflate<ItemPhotoBinding>(
                LayoutInflater.from(parent.context), R.layout.item_photo, parent, false
            )!!
        )

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.binding.run {
            // The binding variable is set by its generated numeric id and flushed at once, so the
            // row is drawn before the holder is reused.
            setVariable(59, publishes[position])
            executePendingBindings()
            // The position comes from this bind, and the list is passed by reference, so the
            // receiver sees any later changes made to it.
            root.setOnClickListener { onItemClick(position, publishes) }
        }
    }

    override fun getItemCount() = when {
        publishes.isNotEmpty() -> publishes.size
        else -> 0
    }

    /**
     * Each position has its own view type, so holders are never recycled between positions.
     */
    override fun getItemViewType(position: Int) =
        position

    override fun getItemId(position: Int) =
        position.toLong()

    inner class PhotoViewHolder(val binding: ItemPhotoBinding) : RecyclerView.ViewHolder(binding.root)
}
