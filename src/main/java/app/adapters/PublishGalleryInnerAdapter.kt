/*
 * Shows a preview grid of at most four photos from a publication, with a total-count label and an
 * overlay on the fourth tile. onBindViewHolder binds the item and sets the count text. It then
 * toggles the top divider and the overlay by position and passes the tapped position to onClick.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import pe.com.priririo.cubicol.model.PublishesView
import pe.cubicol.android.nsfatima.R
import databinding.ItemPublishGalleryInnerBinding

class PublishGalleryInnerAdapter(
    private val list: List<PublishesView>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<PublishGalleryInnerAdapter.PublishGalleryInnerViewHolder>() {

    inner class PublishGalleryInnerViewHolder(val binding: ItemPublishGalleryInnerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublishGalleryInnerViewHolder {
        val binding = DataBindingUtil.inflate<ItemPublishGalleryInnerBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_publish_gallery_inner,
            parent,
            false
        )
        return PublishGalleryInnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PublishGalleryInnerViewHolder, position: Int) {
        val publishesView = list[position]
        // layout variable id of the item model
        holder.binding.setVariable(47, publishesView)
        holder.binding.executePendingBindings()

        // Shows the size of the whole list, not the number of tiles, so seven photos read "7
        // fotos" with only four tiles visible.
        holder.binding.countText.text = "${list.size} fotos"

        // Both visibility branches are set because a recycled holder may carry the other state.
        if (position > 0) {
            holder.binding.topDivider.visibility = View.GONE
        }

        if (position == 0) {
            holder.binding.topDivider.visibility = View.VISIBLE
        }

        // Position 3 is the last tile getItemCount allows, so the overlay sits on the fourth
        // photo.
        if (position == 3) {
            holder.binding.overlay.visibility = View.VISIBLE
        } else {
            holder.binding.overlay.visibility = View.GONE
        }

        holder.binding.photo.setOnClickListener { onClick.invoke(position) }
    }

    /**
     * Caps the count at four: an empty list gives 0, three photos give 3 and seven photos give 4.
     */
    override fun getItemCount(): Int {
        if (list.isNullOrEmpty()) return 0
        if (list.size <= 4) return list.size
        return 4
    }
}
